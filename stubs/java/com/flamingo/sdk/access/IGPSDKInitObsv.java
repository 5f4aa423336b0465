package com.flamingo.sdk.access;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: the observer of one call. */
public interface IGPSDKInitObsv {
	void onInitFinish(GPSDKInitResult result);
}
