/*
 * Handles the retry prompt's two buttons by their tags: each closes the prompt, then passes
 * BUTTON_POSITIVE for "retry" or BUTTON_NEGATIVE for "cancel" to LoadingDialog's callback.
 */
package com.android.account.net;

import android.content.DialogInterface;
import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final LoadingTimeoutHandler handler;

	@Override
	public void onClick(View v) {
		if (LoadingDialog.retryDialog != null) {
			if (v.getTag().equals("retry")) {
				LoadingDialog.retryDialog.dismiss();
				LoadingDialog.callback.onResult(DialogInterface.BUTTON_POSITIVE);
			} else if (v.getTag().equals("cancel")) {
				LoadingDialog.retryDialog.dismiss();
				LoadingDialog.callback.onResult(DialogInterface.BUTTON_NEGATIVE);
			}
		}
	}

	RetryClickListener(LoadingTimeoutHandler handler) {
		this.handler = handler;
	}
}
