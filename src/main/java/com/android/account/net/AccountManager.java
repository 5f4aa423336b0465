/*
 * Builds account requests (challenge, bind, register, login, password change) and sends them
 * through RequestSender under the numeric request codes "11", "12", "8", "9" and "10". Each method
 * fills a RequestParams with the session id, a SignUtil signature, the device id and the package
 * name, plus any credentials, then posts its string form as JSON. Every method except bindAccount
 * first shows a LoadingDialog with a retry callback that calls the same method again with the same
 * arguments. bindAccount stores the session id in SessionInfo, and later requests read it back
 * from there.
 */
package com.android.account.net;

import android.content.Context;

public class AccountManager {
	private AccountManager(){
	}
	/**
	 * Returns a fresh instance on each call; the class has no fields, so any instance behaves the
	 * same.
	 */
	public static AccountManager getInstance(){
		return new AccountManager();
	}
	
	public void requestChallenge(final Context context, final AccountCallback callback){
		RequestParams requestParams = new RequestParams();
		requestParams.setSessionId(SessionInfo.getSessionId());
		requestParams.setChallenge(SignUtil.getSign(context, "chal"));
		requestParams.setDeviceId(SignUtil.getDeviceId(context));
		requestParams.setPackageName(context.getPackageName());
		
		// The dialog gets a retry callback that calls this method again, which rebuilds the
		// parameters and shows a new dialog.
		LoadingDialog.show(context, "登录中,请耐心等待...", new ChallengeRetryCallback(this, context, callback));
		RequestSender.sendRequest(context, "11", requestParams.toString(), callback);
	}
	
	/**
	 * Sends with a null callback and no loading dialog; ResponseHandler handles code "12" by
	 * filling AccountStore instead of notifying a listener.
	 */
	public void bindAccount(final Context context, final String sessionId){
		// Stored before sending so that later register, login and password requests pick up this
		// session id.
		SessionInfo.setSessionId(sessionId);
		RequestParams requestParams = new RequestParams();
		requestParams.setSessionId(sessionId);
		requestParams.setChallenge(SignUtil.getSign(context, "chal"));
		requestParams.setDeviceId(SignUtil.getDeviceId(context));
		requestParams.setPackageName(context.getPackageName());
		RequestSender.sendRequest(context, "12", requestParams.toString(), null);
	}
	
	/**
	 * The retry callback keeps the username and password so it can repeat this exact registration.
	 */
	public void register(final Context context, final String username, final String password, final AccountCallback callback){//register
		RequestParams requestParams = new RequestParams();
		requestParams.setUsername(username);
		requestParams.setPassword(password);
		requestParams.setSessionId(SessionInfo.getSessionId());
		requestParams.setChallenge(SignUtil.getSign(context, "chal"));
		requestParams.setDeviceId(SignUtil.getDeviceId(context));
		requestParams.setPackageName(context.getPackageName());
		
		LoadingDialog.show(context, "注册中,请耐心等待...", new RegisterRetryCallback(this, context, username, password, callback));
		RequestSender.sendRequest(context, "8", requestParams.toString(), callback);
	}
	
	/**
	 * Sends both the old and new password; the retry callback keeps all three strings to repeat
	 * the same change.
	 */
	public void changePassword(final Context context, final String username, final String password, final String newPassword, final AccountCallback callback){//changePassword
		RequestParams requestParams = new RequestParams();
		requestParams.setUsername(username);
		requestParams.setPassword(password);
		requestParams.setNewPassword(newPassword);
		requestParams.setSessionId(SessionInfo.getSessionId());
		requestParams.setChallenge(SignUtil.getSign(context, "chal"));
		requestParams.setDeviceId(SignUtil.getDeviceId(context));
		requestParams.setPackageName(context.getPackageName());
		
		LoadingDialog.show(context, "修改中,请耐心等待...", new ChangePasswordRetryCallback(this, context, username, password, newPassword, callback));
		RequestSender.sendRequest(context, "10", requestParams.toString(), callback);
	}
	
	public void login(final Context context, final String username, final String password, final AccountCallback callback){//login
		RequestParams requestParams = new RequestParams();
		requestParams.setUsername(username);
		requestParams.setPassword(password);
		requestParams.setSessionId(SessionInfo.getSessionId());
		requestParams.setChallenge(SignUtil.getSign(context, "chal"));
		requestParams.setDeviceId(SignUtil.getDeviceId(context));
		requestParams.setPackageName(context.getPackageName());
		
		LoadingDialog.show(context, "登录中,请耐心等待...", new LoginRetryCallback(this, context, username, password, callback));
		RequestSender.sendRequest(context, "9", requestParams.toString(), callback);
	}
}
