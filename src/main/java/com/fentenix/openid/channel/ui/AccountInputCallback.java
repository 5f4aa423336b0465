/*
 * Handles edits to the account field of FindPasswordActivity. It saves the trimmed, space-free
 * account back onto the activity and cancels a pending code wait if the account changes during a
 * countdown. It enables the get-code button only while the account has at least four characters.
 */
package com.fentenix.openid.channel.ui;

import android.widget.Toast;

import com.fentenix.openid.channel.util.ActionListener;
import com.fentenix.openid.channel.util.ResourceUtil;

final class AccountInputCallback implements ActionListener {
	final FindPasswordActivity activity;

	AccountInputCallback(FindPasswordActivity findPasswordActivity) {
		activity = findPasswordActivity;
	}

	@Override
	public final void onAction() {
		activity.account = activity.accountEdit.getText().toString().trim().replace(" ", "");
		// The reset runs only when two things are true: the button no longer shows its initial
		// get-code label, so a countdown is showing, and a code request is outstanding.
		if (!activity.getCodeButton.getText().equals(
				ResourceUtil.getString(activity.context, "ipay_openid_get_verifycode"))
				&& activity.waitingForCode) {
			Toast.makeText(
					activity.context,
					ResourceUtil.getString(
							activity.context,
							"ipay_openid_account_changed_hint"),
					Toast.LENGTH_SHORT).show();
			activity.waitingForCode = false;
			if (activity.countDownTimer != null)
				activity.countDownTimer.reset();
			activity.accountInput.setTipText("");
			activity.verifyCodeEdit.setText("");
			activity.submitButton.setEnabled(false);
		}
		// Length is measured after spaces are removed, so "1 2 3" becomes "123", has length 3, and
		// leaves the button disabled.
		if (activity.account.length() >= 4)
			activity.getCodeButton.setEnabled(true);
		else
			activity.getCodeButton.setEnabled(false);
	}
}
