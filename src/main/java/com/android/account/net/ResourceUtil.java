/*
 * Finds a resource id by type and name in the context's own package, and an unknown name yields 0.
 */
package com.android.account.net;

import android.content.Context;

public class ResourceUtil {
	/** 按类型与名称查找资源 id，例如 ("id", "loginBtn")、("layout", "base_layout_login") */
	public static int getId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
