package com.quicksdk.apiadapter;

import android.app.Activity;

/** Stand-in for the host's interface: init, exit and the channel's versions. */
public interface ISdkAdapter {
	void init(Activity activity);

	void exit(Activity activity);

	String getChannelSdkVersion();

	String getSdkSubVersion();

	void checkUpdate(Activity activity);

	boolean isShowExitDialog();
}
