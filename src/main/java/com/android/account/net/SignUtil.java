/*
 * Derives a request signature and a device id from a context.
 */
package com.android.account.net;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {
	/** 应用包名与给定文本的 MD5 摘要（小写十六进制） */
	public static String getSign(Context context, String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(context.getPackageName() + text).getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff gives two hex digits per byte, so byte -1 becomes ff and byte
				// 10 becomes 0a, and an MD5 digest always yields 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}

	/** 设备 id：ANDROID_ID */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
