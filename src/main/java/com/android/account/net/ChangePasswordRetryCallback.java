/*
 * Dialog listener that repeats a password change when the positive button is chosen. It reuses the
 * captured username, old password, new password and callback, and ignores other results.
 */
package com.android.account.net;

import android.content.Context;
import android.content.DialogInterface;

class ChangePasswordRetryCallback implements DialogActionListener{
	final Context context;
	final String username;
	final String password;
	final String newPassword;
	final AccountCallback callback;
	final AccountManager owner;
	ChangePasswordRetryCallback(AccountManager owner, Context context, String username, String password, String newPassword, AccountCallback callback){
		this.owner = owner;
		this.context = context;
		this.username = username;
		this.password = password;
		this.newPassword = newPassword;
		this.callback = callback;
	}
	@Override
	public void onResult(int resultCode) {
		if(DialogInterface.BUTTON_POSITIVE == resultCode){
			// changePassword shows a new loading dialog holding a new instance of this class, so
			// the user can retry again.
			owner.changePassword(context, username, password, newPassword, callback);
		}
	}
}
