/*
 * Keeps the session id, user id and token in static fields, so every caller in the process shares
 * one session; each value is null until its setter runs and stays until it is replaced.
 */
package com.android.account.net;

/**
 * 当前会话：游戏 id（sessionId）与登录后的账号和 userid
 */
public class SessionInfo {
	private static String sessionId;
	private static String userId;
	private static String token;

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sessionId) {
		SessionInfo.sessionId = sessionId;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		SessionInfo.userId = userId;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		SessionInfo.token = token;
	}
}
