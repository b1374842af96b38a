/* Stand-in for China Mobile's SMS billing SDK: sends no SMS and answers unpaid; only a test may set paid. */
package cmcc.sms;

import android.app.Activity;

public class Billing {
	public interface Callback {
		void onResult(boolean paid);
	}

	public static boolean paid;

	public static void pay(Activity activity, int point, Callback callback) {
		callback.onResult(paid);
	}
}
