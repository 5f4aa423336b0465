/*
 * Static helpers that look up a resource id by name and type in the calling context's own package.
 * The string helper then resolves that id to its text.
 */
package com.fentenix.openid.channel.util;

import android.content.Context;

/**
 * 按名称查找资源
 */
public class ResourceUtil {
	/**
	 * Android's getIdentifier gives 0 for an unknown name. getString on 0 throws
	 * Resources.NotFoundException, and a 0 layout or view id finds nothing.
	 */
	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getString(Context context, String name) {
		return context.getString(getIdentifier(context, name, "string"));
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}
}
