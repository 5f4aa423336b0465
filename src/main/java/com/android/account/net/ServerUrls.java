/*
 * Returns the account server base address, read from application meta-data on each call.
 */
package com.android.account.net;

import com.android.sdk.port.PlatformInfoStore;

public class ServerUrls {
	/** 账号服务器地址，来自 meta-data HY_SERVER_URL，请求码附在其后 */
	public static String getBaseUrl() {
		return PlatformInfoStore.getMetaData("HY_SERVER_URL");
	}
}
