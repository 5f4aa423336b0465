/*
 * Application subclass whose startup gives PlatformInfoStore the context that its meta-data
 * lookups need.
 */
package com.android.sdk.port;

import android.app.Application;

/**
 * SDK 的 Application，启动时把应用上下文交给 PlatformInfoStore
 */
public class HYApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		PlatformInfoStore.init(this);
	}
}
