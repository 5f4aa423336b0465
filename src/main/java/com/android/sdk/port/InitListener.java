package com.android.sdk.port;

/**
 * 初始化回调：0 成功，-1 失败
 */
public interface InitListener {
	void initCompleted(int code, InitInfo initInfo);
}
