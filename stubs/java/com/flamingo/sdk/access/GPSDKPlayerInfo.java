package com.flamingo.sdk.access;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: the player info that is uploaded. */
public class GPSDKPlayerInfo {
	public int mType;
	public String mGameLevel;
	public String mPlayerId;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public float mBalance;
	public String mGameVipLevel;
	public String mPartyName;
}
