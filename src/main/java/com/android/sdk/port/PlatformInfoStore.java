/*
 * Reads application meta-data values as strings.
 */
package com.android.sdk.port;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest.xml 中 application 的 meta-data 配置
 */
public class PlatformInfoStore {
	private static Context appContext;

	static void init(Context context) {
		// Keeps the application context rather than the context passed in, so holding it does not
		// pin an activity.
		appContext = context.getApplicationContext();
	}

	public static String getStringMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// A missing meta-data bundle, a missing key or an unknown package all give null, and
			// non-string values come back through String.valueOf, so an integer 1001 is returned
			// as "1001".
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 读取应用的配置，应用上下文由 HYApplication 提供 */
	public static String getMetaData(String name) {
		// init must have run first, because until then appContext is null.
		return getStringMetaData(appContext, name);
	}

	public static String getAB_APP_ID() {
		return getMetaData("AB_APP_ID");
	}
}
