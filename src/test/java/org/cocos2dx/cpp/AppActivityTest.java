/*
 * Runs AppActivity under Robolectric with the billing SDK from stubs and ShadowSdkManager. The
 * tests call SdkManager's static entry points and check the toasts, logs, dialogs and purchase
 * results the game would receive. The stubbed SDK fails every sign-in and purchase, so the paid
 * case swaps in PaidGameInterface through @Config.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import java.util.Arrays;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private AppActivity activity;

	/** Test code alone makes billing answer paid: code 1, with the extra info set here. */
	@Implements(GameInterface.class)
	public static class PaidGameInterface {
		/**
		 * payCode keeps the pay code of the last purchase. extra is the extraInfo that every paid
		 * answer carries, set by a test before it buys.
		 */
		static String payCode;
		static Object extra;

		@Implementation
		protected static void doBilling(Context context, int billingType, String billingIndex, String cpParam, GameInterface.IPayCallback callback) {
			payCode = billingIndex;
			callback.onResult(1, billingIndex, extra);
		}
	}

	@Before
	public void start() {
		// received is static and outlives each test, so it is emptied before the activity starts.
		ShadowSdkManager.received.clear();
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static void idle() {
		// Runs everything waiting on the main looper, so work the calls posted there is done
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses a button of the newest dialog, so the call just made must have shown one.
	 */
	private static void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	@Test
	public void startSetsUpBillingAndSignsIn() {
		assertSame(activity, AppActivity.activity);
		assertNotNull(SdkManager.handler);
		// The stubbed sign-in always fails, so start-up is expected to toast the failure.
		assertEquals("登陆失败!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidPurchaseAsksForItsPayCodeAndFails() {
		SdkManager.SetSMS(7);
		idle();
		// Item 7 is asked for as pay code 007, and the log carries the stub's failure code 2.
		assertEquals("app-2-007", ShadowLog.getLogsForTag("* SDK_Cmgame").get(0).msg);
		assertEquals(Arrays.asList("BuyFailure"), ShadowSdkManager.received);
	}

	@Test
	@Config(instrumentedPackages = "cn.cmgame.billing.api", shadows = PaidGameInterface.class)
	public void paidPurchaseSucceedsUnlessTheSmsTimesOut() {
		PaidGameInterface.extra = "0";
		SdkManager.SetSMS(7);
		idle();
		assertEquals("007", PaidGameInterface.payCode);
		assertEquals(Arrays.asList("BuySuccess"), ShadowSdkManager.received);

		// Code 1 with extra "10" is still expected to end as the timeout toast and BuyFailure,
		// while extra "0" gave BuySuccess.
		PaidGameInterface.extra = "10";
		SdkManager.SetSMS(12);
		idle();
		assertEquals("012", PaidGameInterface.payCode);
		assertEquals("短信计费超时", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("BuySuccess", "BuyFailure"), ShadowSdkManager.received);
	}

	@Test
	public void payTestReportsTheChosenResult() {
		SdkManager.payTest();
		click(AlertDialog.BUTTON_POSITIVE);
		SdkManager.payTest();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("BuySuccess", "BuyFailure"), ShadowSdkManager.received);
	}

	@Test
	public void quitGameExitsThroughTheSdk() {
		// QuitGame is expected to end the activity through the SDK's exit, which the stub does by
		// finishing it.
		SdkManager.QuitGame();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogEndsTheGameOnlyWhenConfirmed() {
		SdkManager.exitGame_Game();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// ShadowProcess only records a kill, so the test runner's process lives on.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		SdkManager.exitGame_Game();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
