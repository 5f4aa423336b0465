/*
 * Writes each stat event to the Android log at info level under the StatReporter tag.
 */
package com.fentenix.openid.channel.util;

import android.util.Log;

import java.util.Map;

/**
 * 统计事件上报：记录事件 id 与参数
 */
public class StatReporter {
	public static void onEvent(String eventId, Map<String, String> params) {
		// A null map drops the parameter part, so onEvent("e1", null) logs "event e1".
		Log.i("StatReporter", "event " + eventId + (params == null ? "" : " " + params));
	}
}
