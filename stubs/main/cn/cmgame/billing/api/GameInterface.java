/*
 * Stand-in for the carrier's billing and sign-in SDK, which can't be had here. Nobody is signed
 * in, and every purchase is unpaid: the callbacks always answer failure. Only code among the tests
 * may make it answer paid.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
	/** The result code of a sign-in that did not happen. */
	public static final int LOGIN_FAILED = 0;
	/** The result code of a purchase that was not paid. */
	public static final int BILLING_FAILED = 2;

	public interface ILoginCallback {
		void onResult(int resultCode, String operatorId, Object extraInfo);
	}

	public interface IPayCallback {
		/** billingIndex is the pay code that was asked for. */
		void onResult(int resultCode, String billingIndex, Object extraInfo);
	}

	public static void initializeApp(Activity activity, String gameCode, ILoginCallback callback) {
		callback.onResult(LOGIN_FAILED, null, null);
	}

	public static void doBilling(Context context, int billingType, String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(BILLING_FAILED, billingIndex, null);
	}

	/** The SDK's exit ends the game's activity. */
	public static void exit(Context context) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
