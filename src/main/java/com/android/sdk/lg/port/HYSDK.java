/*
 * Login front end: init binds the account for a game id, show opens a LoginDialog with a page
 * type, and logout reports the current session state read from SessionInfo.
 */
package com.android.sdk.lg.port;

import android.content.Context;

import com.android.account.net.AccountManager;
import com.android.account.net.LoginDialog;
import com.android.account.net.SessionInfo;

/**
 * 外部功能接口类
 * CP调用相关登录的功能
 *
 */
public class HYSDK {

	// 登录页面类型
	public static int mType = 0;

	// 初始化接口
	public void init(Context context, String gameId) {
		AccountManager.getInstance().bindAccount(context, gameId);
	}

	// 注销
	public void logout(Context mContext ,LoginSDKListener listener) {
		String uId = SessionInfo.getUserId();
		// Logged in means a non-null, non-empty user id. Logout reports code 0 in that case and 1
		// otherwise, passing the current uid and token either way.
		boolean isLogin = uId != null && !uId.isEmpty();
		if (isLogin) {
			listener.onLogoutCompleted(0, uId, SessionInfo.getToken());
		} else {
			listener.onLogoutCompleted(1, uId, SessionInfo.getToken());
		}
	}

	// 以dialog的形式显示登录页，并记录页面类型
	public void show(Context context, int type, LoginSDKListener listener) {
		// mType is static, so the page type chosen here is shared across all instances and reused
		// by the two-argument show; it starts as 0.
		mType = type;
		LoginDialog dialog = new LoginDialog();
		dialog.show(context, type, listener);
	}

	// 以dialog的形式显示登录页，使用上次的页面类型
	public void show(Context context, LoginSDKListener listener) {

		LoginDialog dialog = new LoginDialog();
		dialog.show(context, mType, listener);
	}

}
