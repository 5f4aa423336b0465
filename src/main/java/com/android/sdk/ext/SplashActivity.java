/*
 * Shows one full-screen image, then signals the caller and closes itself.
 */
package com.android.sdk.ext;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.ImageView;

import com.android.sdk.util.SDKDebug;

/**
 * 闪屏：按 orientation（0 横屏，1 竖屏）显示 resId 指定的图片 time 毫秒，
 * 然后通过 messenger 通知调用方并关闭。
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only orientation 0 gives landscape; any other value, including 1, gives portrait, and a
		// missing extra counts as 0.
		setRequestedOrientation(getIntent().getIntExtra("orientation", 0) == 0
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ImageView splash = new ImageView(this);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);
		// resId is a drawable name rather than a numeric id, and it is resolved in this app's own
		// package.
		splash.setImageResource(getResources().getIdentifier(
				getIntent().getStringExtra("resId"), "drawable", getPackageName()));
		setContentView(splash);
		final Messenger messenger = getIntent().getParcelableExtra("messenger");
		splash.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// The empty message is the whole signal, and finish() runs even if the send
					// fails.
					messenger.send(Message.obtain());
				} catch (RemoteException e) {
					SDKDebug.relog("SplashActivity: " + e);
				}
				finish();
			}
		}, getIntent().getLongExtra("time", 0));
	}
}
