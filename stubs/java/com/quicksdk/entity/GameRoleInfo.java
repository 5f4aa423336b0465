/*
 * Four plain string fields, each null until its setter runs.
 */
package com.quicksdk.entity;

/** Stand-in for the host's entity: the game's role, as the game sets it. */
public class GameRoleInfo {
	private String gameRoleID;
	private String gameRoleName;
	private String serverID;
	private String serverName;

	public String getGameRoleID() {
		return gameRoleID;
	}

	public void setGameRoleID(String gameRoleID) {
		this.gameRoleID = gameRoleID;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
