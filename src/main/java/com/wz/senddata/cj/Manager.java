/*
 * The public methods build a path from URL-encoded values. send prepends server_url and starts a
 * thread, and get reads the whole body before the callback runs. Requests share no state, so
 * concurrent ones may answer in any order. A callback that touches views has to move to the UI
 * thread itself.
 */
package com.wz.senddata.cj;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.cynelio.superstar.CMGame.R;

/**
 * Sends the screen's requests to the game's server, whose address is the string resource
 * server_url. Each request runs on a thread of its own, and the answer, or an error text when the
 * server can't be reached, goes to the ResultInterface on that thread.
 */
public class Manager {
	static String TAG = "* Manager";

	public static void sendLotteryRequest(Context ctx, String userId, ResultInterface callback) {
		send(ctx, "lottery?id=" + encode(userId), callback);
	}

	public static void sendContactInfoRequest(Context ctx, String userId, String phone, ResultInterface callback) {
		send(ctx, "contact?id=" + encode(userId) + "&phone=" + encode(phone), callback);
	}

	public static void sendRedeemcodeRequest(Context ctx, String code, ResultInterface callback) {
		send(ctx, "redeemcode?code=" + encode(code), callback);
	}

	/**
	 * Encodes as a form value, so "a b&c" becomes "a+b%26c" and cannot split the query; a null
	 * value throws.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(Context ctx, String path, final ResultInterface callback) {
		// The path is appended with no separator, so server_url must end with a slash.
		final String address = ctx.getString(R.string.server_url) + path;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				try {
					result = get(address);
				} catch (IOException e) {
					Log.e(TAG, "app-" + address + "-" + e);
					result = "连接服务器失败: " + e.getMessage();
				}
				callback.result(result);
			}
		}).start();
	}

	private static String get(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		try {
			// For an HTTP error status such as 404 this throws, so an unknown path also comes back
			// as the error text.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever the response's Content-Type says.
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
