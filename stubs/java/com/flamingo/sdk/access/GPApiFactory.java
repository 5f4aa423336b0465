package com.flamingo.sdk.access;

/** Stand-in for the GP channel SDK (sign-in and billing), which is not to be had: hands out the one SDK object. */
public class GPApiFactory {
	private static final GPApi api = new GPApi();

	public static GPApi getGPApi() {
		return api;
	}
}
