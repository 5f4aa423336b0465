/*
 * Receives login and logout outcomes together with the user's name and id.
 */
package com.android.sdk.port;

/**
 * 登录与注销回调：0 成功，1 失败
 */
public interface LoginListener {
	void onLoginCompleted(int code, String userName, String userId);

	void onLogoutCompleted(int code, String userName, String userId);
}
