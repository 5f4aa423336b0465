/*
 * Thin wrapper over android.util.Log that writes every message under one tag, at debug, info or
 * error level.
 */
package com.android.sdk.util;

import android.util.Log;

/**
 * SDK 日志：log 调试，rlog 运行信息，relog 运行错误
 */
public class SDKDebug {
	private static final String TAG = "HYSDK";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void rlog(String msg) {
		Log.i(TAG, msg);
	}

	public static void relog(String msg) {
		Log.e(TAG, msg);
	}
}
