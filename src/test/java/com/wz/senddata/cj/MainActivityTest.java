/*
 * Starts MainActivity under Robolectric, presses its buttons and reads the answers that Manager
 * shows in tv. The answers come from a GameServer on the port of server_url. Each test that needs
 * the server starts a fresh one, so redeemed codes never carry over between tests.
 */
package com.wz.senddata.cj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.cynelio.superstar.CMGame.R;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private TextView tv;
	private HttpServer server;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tv = activity.findViewById(R.style.Theme_billing_dialog);
	}

	@After
	public void stop() {
		// server is null in the test that never starts it; stopping frees the port for the next
		// test.
		if (server != null) {
			server.stop(0);
		}
	}

	private void startServer() throws Exception {
		server = GameServer.start(Uri.parse(activity.getString(R.string.server_url)).getPort());
	}

	/** Clicks a button and waits until Manager's answer reaches tv. */
	private String click(int id) throws InterruptedException {
		// Clearing first keeps the previous answer, as in the second redeem, from being read as
		// the new one.
		tv.setText("");
		activity.findViewById(id).performClick();
		// Polls up to 500 times at 10 ms, about five seconds in all, running queued main-thread
		// work between polls.
		for (int i = 0; i < 500 && tv.getText().length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return tv.getText().toString();
	}

	@Test
	public void lotteryShowsTheDrawnPrize() throws Exception {
		startServer();
		assertTrue(click(R.style.Dialog_Fullscreen).startsWith("用户000000抽中: "));
	}

	@Test
	public void contactInfoShowsTheRecordedPhone() throws Exception {
		startServer();
		assertEquals("已登记用户000000的手机号13000000000", click(R.style.Theme_leaderboard_dialog));
	}

	@Test
	public void redeemCodeWorksOnce() throws Exception {
		startServer();
		assertEquals("兑换码4353453兑换成功", click(R.id.button1));
		assertEquals("兑换码4353453已被使用", click(R.id.button1));
	}

	@Test
	public void serverDownShowsTheErrorText() throws Exception {
		// No server is started, so the connection fails and Manager's error text is shown.
		assertTrue(click(R.id.button1).startsWith("连接服务器失败"));
	}
}
