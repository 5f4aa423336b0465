package com.flamingo.sdk.access;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: the login result code. */
public class GPUserResult {
	public int mErrCode;

	GPUserResult(int mErrCode) {
		this.mErrCode = mErrCode;
	}
}
