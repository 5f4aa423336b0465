package com.android.sdk.lg.port;

/**
 * 登录接口的回调
 * 
 */
public interface LoginSDKListener {

	/**
	 * 登录回调
	 * 
	 * @param resultCode 状态码
	 * @param uid 登录成功后的USERID
	 * @param token 登录的token
	 */
	void onLoginCompleted(int resultCode, String uid, String token);

	/**
	 * 注销回调
	 * 
	 * @param resultCode 状态码
	 * @param uid 注销成功后的USERID
	 * @param token 注销的token
	 */
	void onLogoutCompleted(int resultCode, String uid, String token);
}
