package com.android.sdk.port;

/**
 * 支付回调：0 成功，-2 取消，-1 失败
 */
public interface PayListener {
	void onCompleted(int code, PayInfo payInfo);
}
