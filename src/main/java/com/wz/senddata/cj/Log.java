/*
 * Wraps android.util.Log.e so that Manager's failure messages are dropped whenever
 * BuildConfig.DEBUG is false.
 */
package com.wz.senddata.cj;

import com.cynelio.superstar.CMGame.BuildConfig;

/**
 * Logs only in debug builds.
 */
public class Log {
	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			android.util.Log.e(tag, msg);
		}
	}
}
