/* Stand-in for the native library libmegjb of China Mobile's SMS billing SDK: empty, so that System.loadLibrary("megjb") succeeds. */
