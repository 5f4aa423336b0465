package com.android.account.net;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
	final LoadingTimeoutHandler handler;

	@Override
	public void onClick(View v) {
		if (LoadingDialog.retryDialog != null) {
			// -1 asks for a retry, -2 for cancelling
			if (v.getTag().equals("retry")) {
				LoadingDialog.retryDialog.dismiss();
				LoadingDialog.callback.onResult(-1);
			} else if (v.getTag().equals("cancel")) {
				LoadingDialog.retryDialog.dismiss();
				LoadingDialog.callback.onResult(-2);
			}
		}
	}

	RetryClickListener(LoadingTimeoutHandler loadingtimeouthandler) {
		this.handler = loadingtimeouthandler;
	}
}
