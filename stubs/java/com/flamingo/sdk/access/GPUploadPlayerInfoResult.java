package com.flamingo.sdk.access;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: the upload result code. */
public class GPUploadPlayerInfoResult {
	public int mResultCode;

	GPUploadPlayerInfoResult(int mResultCode) {
		this.mResultCode = mResultCode;
	}
}
