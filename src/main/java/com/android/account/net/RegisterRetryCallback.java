/*
 * Dialog listener that repeats a registration with the captured username, password and callback
 * when the positive button is chosen.
 */
package com.android.account.net;

import android.content.Context;
import android.content.DialogInterface;

class RegisterRetryCallback implements DialogActionListener{
	final Context context;
	final String username;
	final String password;
	final AccountCallback callback;
	final AccountManager owner;
	RegisterRetryCallback(AccountManager owner, Context context, String username, String password, AccountCallback callback){
		this.owner = owner;
		this.context = context;
		this.username = username;
		this.password = password;
		this.callback = callback;
	}
	@Override
	public void onResult(int resultCode) {
		if(DialogInterface.BUTTON_POSITIVE == resultCode){
			// register shows a new dialog with a fresh retry callback, so each failure can be
			// retried again.
			owner.register(context, username, password, callback);
		}
	}
}
