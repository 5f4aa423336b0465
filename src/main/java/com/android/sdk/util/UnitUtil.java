package com.android.sdk.util;

/**
 * 金额单位换算
 */
public class UnitUtil {
	/** 以字符串表示的元转为浮点数的元，例如 "6.0" 为 6.0f */
	public static float strYuan2FloatYuan(String yuan) {
		return Float.parseFloat(yuan);
	}
}
