/*
 * Lookup helper whose result does not depend on the ids passed.
 */
package com.android.sdk.util;

/**
 * SDK 隐藏字符串的查询入口。字符串表不属于本项目：这里不含任何表项，
 * 表中没有的条目一律得到空字符串。
 */
public class StringTable {
	public static String getStringFromTable(int[] ids) {
		return "";
	}
}
