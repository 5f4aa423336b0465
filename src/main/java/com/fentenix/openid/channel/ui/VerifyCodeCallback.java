/*
 * ActionListener that enables the activity's submit button exactly when its verify-code field
 * holds at least one character.
 */
package com.fentenix.openid.channel.ui;

import com.fentenix.openid.channel.util.ActionListener;

/**
 * 验证码输入变化时：有验证码才能提交
 */
final class VerifyCodeCallback implements ActionListener {
	final FindPasswordActivity activity;

	VerifyCodeCallback(FindPasswordActivity findPasswordActivity) {
		activity = findPasswordActivity;
	}

	@Override
	public final void onAction() {
		activity.submitButton.setEnabled(activity.verifyCodeEdit.getText().length() > 0);
	}
}
