/*
 * One method per application or activity lifecycle event.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the host's interface: the application and activity lifecycle calls. */
public interface IActivityAdapter {
	void onApplicationInit(Context context);

	void onCreate(Activity activity);

	void onNewIntent(Intent intent);

	void onRestart(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onDestroy(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStart(Activity activity);

	void onStop(Activity activity);
}
