package com.android.account.net;

import android.util.Log;

public class LogUtil {
	public static void log(String str) {
		Log.i("login_Debug_", "s:" + str);
	}
}
