package com.flamingo.sdk.access;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: the exit result code. */
public class GPExitResult {
	public int mResultCode;

	GPExitResult(int mResultCode) {
		this.mResultCode = mResultCode;
	}
}
