package com.obvator.ycV1.cmcc;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
