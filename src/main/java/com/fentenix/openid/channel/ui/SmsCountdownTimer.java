/*
 * CountDownTimer bound to one button. Every tick disables the button and shows the remaining
 * seconds in a formatted string. Finishing, or an explicit reset, cancels the timer and restores
 * the button's label and enabled state.
 */
package com.fentenix.openid.channel.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.fentenix.openid.channel.util.ResourceUtil;

/**
 * 获取验证码按钮上的倒计时：计时中按钮不可用并显示剩余秒数，结束或 reset 后恢复原标签
 */
final class SmsCountdownTimer extends CountDownTimer {
	private final Context context;
	private final TextView button;

	SmsCountdownTimer(Context context, int seconds, TextView button) {
		// The 1000L makes the product a long, so large second counts cannot overflow int; ticks
		// come once per second.
		super(seconds * 1000L, 1000L);
		this.context = context;
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Adding 999 rounds up to whole seconds: 59001 ms shows 60 and 58500 ms shows 59, so the
		// label only drops to 0 when the timer ends.
		button.setText(String.format(ResourceUtil.getString(context, "ipay_openid_resend_countdown"),
				(millisUntilFinished + 999) / 1000));
	}

	@Override
	public void onFinish() {
		reset();
	}

	/**
	 * Callers can use this to stop a running countdown early; the label comes back at once rather
	 * than at the next tick.
	 */
	void reset() {
		cancel();
		button.setText(ResourceUtil.getString(context, "ipay_openid_get_verifycode"));
		button.setEnabled(true);
	}
}
