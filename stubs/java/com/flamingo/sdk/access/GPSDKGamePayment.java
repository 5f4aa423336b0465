package com.flamingo.sdk.access;

import android.app.Activity;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: the order that buy is given. */
public class GPSDKGamePayment {
	public String mItemName;
	public String mPaymentDes;
	public float mItemPrice;
	public int mItemCount;
	public Activity mCurrentActivity;
	public String mSerialNumber;
	public String mItemId;
	public String mReserved;
	public String mPlayerId;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public float mRate;
}
