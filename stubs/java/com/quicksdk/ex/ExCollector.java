package com.quicksdk.ex;

import android.util.Log;

/** Stand-in for the host's error collector: it logs each reported error with its step. */
public class ExCollector {
	public static void reportError(Throwable error, ExNode node) {
		Log.e("ExCollector", "error in " + node, error);
	}
}
