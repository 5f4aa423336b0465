/*
 * Writes info-level debug lines to logcat under a fixed tag, with an "s:" prefix.
 */
package com.android.account.net;

import android.util.Log;

public class LogUtil {
	public static void log(String message) {
		Log.i("login_Debug_", "s:" + message);
	}
}
