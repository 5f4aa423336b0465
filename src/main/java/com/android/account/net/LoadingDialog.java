/*
 * Shows a modal loading dialog with a spinning image, a message and a 30-second countdown, and
 * keeps the dialog and the caller's DialogActionListener in static fields. LoadingTimeoutHandler
 * reads that shared state to tick the countdown. On timeout it swaps in a retry dialog whose
 * buttons reach the listener through RetryClickListener.
 */
package com.android.account.net;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingDialog {

	static AlertDialog loadingDialog = null;
	static Context context = null;
	static AlertDialog retryDialog = null;
	static DialogActionListener callback = null;
	/**
	 * Created with the no-argument Handler constructor, so it runs on the looper of the thread
	 * that first loads this class.
	 */
	static Handler handler = new LoadingTimeoutHandler();

	protected static AlertDialog getDialog() {
		return loadingDialog;
	}

	/**
	 * Overwrites the shared context and callback, so only the latest loading dialog is tracked.
	 */
	protected static AlertDialog show(Context context, String message, DialogActionListener callback) {
		LoadingDialog.context = context;
		LoadingDialog.callback = callback;
		LinearLayout loadingView = (LinearLayout) LayoutInflater.from(context).inflate(
				ResourceUtil.getId(context, "layout", "hy_loading_dialog"), null);

		ImageView lodingImg = (ImageView) loadingView.findViewById(ResourceUtil.getId(
				context, "id", "lodingImg"));
		lodingImg.startAnimation(AnimationUtils.loadAnimation(context,
				ResourceUtil.getId(context, "anim", "loading_animation")));

		TextView lodingTime = (TextView) loadingView.findViewById(ResourceUtil.getId(context,
				"id", "lodingRemainTime"));
		// This first label carries an "s" suffix; the handler later overwrites it with the bare
		// number of seconds.
		lodingTime.setText(String.format("%ss", "30"));

		TextView lodingText = (TextView) loadingView.findViewById(ResourceUtil.getId(context,
				"id", "lodingText"));
		lodingText.setText(message);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		loadingDialog = builder.create();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		loadingDialog.getWindow().setContentView(loadingView);
		loadingDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// starts a 30 second countdown, stopping the one that is running
		handler.removeCallbacksAndMessages(null);
		// Message 30 is handled at once. The handler then posts 29, 28 and so on, one second
		// apart, so message 0 arrives about 30 seconds later.
		handler.sendEmptyMessage(30);
		return loadingDialog;
	}



}
