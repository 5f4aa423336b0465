/*
 * Carries the game's appid and orientation code into init; orientation stays 0 until it is set.
 */
package com.android.sdk.port;

/**
 * 初始化参数：游戏的 appid 与屏幕方向（0 横屏，1 竖屏）
 */
public class InitInfo {
	private String appid;
	private int orientation;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
