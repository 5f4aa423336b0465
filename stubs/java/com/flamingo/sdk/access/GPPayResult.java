package com.flamingo.sdk.access;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: the pay result code. */
public class GPPayResult {
	public int mErrCode;

	GPPayResult(int mErrCode) {
		this.mErrCode = mErrCode;
	}
}
