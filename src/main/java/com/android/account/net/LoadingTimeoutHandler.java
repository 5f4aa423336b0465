/*
 * Drives the loading dialog's countdown, where each message's what field is the number of seconds
 * left. A non-zero value is shown, and while the loading dialog is still on screen the next lower
 * value is posted one second later. At zero, a loading dialog that is still showing is cancelled
 * and replaced by a retry prompt whose buttons report to LoadingDialog's callback.
 */
package com.android.account.net;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

final class LoadingTimeoutHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// A loading dialog that was closed before the countdown ended gets no retry prompt.
			if (!LoadingDialog.loadingDialog.isShowing()) {
				return;
			}
			LoadingDialog.loadingDialog.cancel();
			LinearLayout retryView = (LinearLayout) LayoutInflater.from(LoadingDialog.context)
					.inflate(ResourceUtil.getId(LoadingDialog.context, "layout", "delete_record"), null);
			LoadingDialog.retryDialog = new AlertDialog.Builder(LoadingDialog.context).create();
			LoadingDialog.retryDialog.setCanceledOnTouchOutside(false);
			LoadingDialog.retryDialog.show();
			LoadingDialog.retryDialog.getWindow().setContentView(retryView);
			Window window = LoadingDialog.retryDialog.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			RetryClickListener listener = new RetryClickListener(this);

			TextView noticeText = (TextView) retryView.findViewById(ResourceUtil.getId(
					LoadingDialog.context, "id", "noticeText"));
			noticeText.setText("联网失败,是否重试?");

			TextView retryBtn = (TextView) window.findViewById(ResourceUtil.getId(LoadingDialog.context,
					"id", "deleteBtn"));
			// The tags, not the ids, tell RetryClickListener which button was pressed; the
			// layout's delete button serves as the retry button.
			retryBtn.setTag("retry");
			retryBtn.setText("重试");
			retryBtn.setOnClickListener(listener);

			TextView cancelBtn = (TextView) window.findViewById(ResourceUtil.getId(LoadingDialog.context,
					"id", "cancelBtn"));
			cancelBtn.setTag("cancel");
			cancelBtn.setText("取消");
			cancelBtn.setOnClickListener(listener);
		} else {
			TextView lodingTime = (TextView) LoadingDialog.loadingDialog
					.findViewById(ResourceUtil.getId(LoadingDialog.context, "id", "lodingRemainTime"));
			lodingTime.setText(String.valueOf(msg.what));
			// Once the loading dialog is dismissed, no further message is posted and the countdown
			// chain stops.
			if (LoadingDialog.loadingDialog.isShowing()) {
				LoadingDialog.handler.sendEmptyMessageDelayed(msg.what - 1, 1000);
			}
		}
	}
}
