package com.quicksdk.apiadapter.hongyou;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role info that the game last gave. The getters read it, and give null before any
 * role info was set.
 */
public class CheckGameRoleInfo {
	private static GameRoleInfo gameRoleInfo;

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		gameRoleInfo = roleInfo;
	}

	public static String getGameRoleID() {
		return gameRoleInfo == null ? null : gameRoleInfo.getGameRoleID();
	}

	public static String getGameRoleName() {
		return gameRoleInfo == null ? null : gameRoleInfo.getGameRoleName();
	}

	public static String getServerID() {
		return gameRoleInfo == null ? null : gameRoleInfo.getServerID();
	}

	public static String getServerName() {
		return gameRoleInfo == null ? null : gameRoleInfo.getServerName();
	}
}
