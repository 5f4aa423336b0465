package com.flamingo.sdk.access;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: the init result code. */
public class GPSDKInitResult {
	public int mInitErrCode;

	GPSDKInitResult(int mInitErrCode) {
		this.mInitErrCode = mInitErrCode;
	}
}
