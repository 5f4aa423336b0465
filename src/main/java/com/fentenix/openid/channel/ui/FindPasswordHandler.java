/*
 * Handles both find-password replies on the looper it was given.
 */
package com.fentenix.openid.channel.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.fentenix.openid.channel.request.SendCodeRequest;
import com.fentenix.openid.channel.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码两个请求的应答：发送验证码（未知账号时显示客服电话）与校验验证码（成功后返回登录）
 */
final class FindPasswordHandler extends Handler {
	private final FindPasswordActivity activity;

	FindPasswordHandler(FindPasswordActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// result stays -1 and reply stays null when there is no reply text, the text is not JSON,
		// or it has no result field, so all three are treated as network errors.
		int result = -1;
		JSONObject reply = null;
		try {
			if (msg.obj != null) {
				reply = new JSONObject((String) msg.obj);
				result = reply.getInt("result");
			}
		} catch (JSONException e) {
			reply = null;
		}
		if (msg.what == SendCodeRequest.SEND_CODE) {
			// A sent code leaves the countdown running, while any other result ends the wait and
			// resets the timer.
			if (result == 0) {
				toast("ipay_openid_verifycode_sent");
				return;
			}
			activity.waitingForCode = false;
			if (activity.countDownTimer != null) {
				activity.countDownTimer.reset();
			}
			if (reply != null) {
				// optString gives empty text when the reply has no phone field.
				activity.showPhoneNumberTip(reply.optString("phone"));
			} else {
				toast("ipay_openid_network_error");
			}
		} else if (result == 0) {
			toast("ipay_openid_verify_success");
			// After a verified code, a back press leaves the screen.
			activity.onBackPressed();
		} else {
			toast(reply == null ? "ipay_openid_network_error" : "ipay_openid_verify_failed");
		}
	}

	private void toast(String name) {
		Toast.makeText(activity, ResourceUtil.getString(activity, name), Toast.LENGTH_SHORT).show();
	}
}
