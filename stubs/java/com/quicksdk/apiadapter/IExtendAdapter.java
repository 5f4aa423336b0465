package com.quicksdk.apiadapter;

import android.app.Activity;

/** Stand-in for the host's interface: channel-specific extra functions. */
public interface IExtendAdapter {
	String callFunction(Activity activity, int function);

	boolean isFunctionSupported(int function);
}
