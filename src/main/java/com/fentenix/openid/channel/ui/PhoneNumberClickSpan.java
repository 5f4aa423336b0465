/*
 * Clickable span that takes the phone number out of the clicked TextView's own text and opens the
 * dialer with it.
 */
package com.fentenix.openid.channel.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 点击提示时拨打对话框中的客服电话（消息中提示之外的部分）
 */
final class PhoneNumberClickSpan extends ClickableSpan {
	private final FindPasswordActivity activity;
	private final String tip;

	PhoneNumberClickSpan(FindPasswordActivity activity, String tip) {
		this.activity = activity;
		this.tip = tip;
	}

	@Override
	public void onClick(View widget) {
		// The number is the whole text minus the tip: with text "12345 Call us" and tip "Call us",
		// "12345" remains after the trim. The widget must be a TextView for the cast.
		String phone = ((TextView) widget).getText().toString().replace(tip, "").trim();
		// ACTION_DIAL only fills in the dialer and places no call, so no call permission is
		// needed.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
