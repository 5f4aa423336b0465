/*
 * Plain Dialog showing one padded message, with an optional title. It closes on a touch outside or
 * on back.
 */
package com.fentenix.openid.channel.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 显示一段消息的对话框，点击外部或返回关闭
 */
public class MessageDialog extends Dialog {
	private final TextView messageView;

	public MessageDialog(Context context, String title, String message) {
		super(context);
		// A null title leaves the dialog's default title state untouched.
		if (title != null) {
			setTitle(title);
		}
		messageView = new TextView(context);
		// Padding is in raw pixels, not dp.
		messageView.setPadding(48, 48, 48, 48);
		messageView.setTextColor(0xFF212121);
		messageView.setText(message);
		setContentView(messageView);
		setCanceledOnTouchOutside(true);
	}

	public TextView getMessageView() {
		return messageView;
	}
}
