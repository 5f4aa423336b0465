/*
 * Receives the player's answer to an exit prompt as an integer code.
 */
package com.android.sdk.port;

/**
 * 退出回调：0 确认退出，其他为取消
 */
public interface ExitGameListener {
	void onPendingExit(int code);
}
