package com.android.account.net;

/**
 * 传输事件：onData 收到数据；onStatus 3 失败，4 连接失败可重试，5 完成
 */
interface StreamListener {
	void onStatus(String url, int statusCode, String msg);

	void onData(String url, String msg, byte[] data, int len);
}
