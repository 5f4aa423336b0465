/*
 * Dialog listener that repeats a challenge request when the positive button is chosen, reusing the
 * owner, context and callback captured at construction.
 */
package com.android.account.net;

import android.content.Context;
import android.content.DialogInterface;

class ChallengeRetryCallback implements DialogActionListener{
	final Context context;
	final AccountCallback callback;
	final AccountManager owner;
	ChallengeRetryCallback(AccountManager owner, Context context, AccountCallback callback){
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}
	@Override
	public void onResult(int resultCode) {
		// Any other button result does nothing.
		if(DialogInterface.BUTTON_POSITIVE == resultCode){
			owner.requestChallenge(context, callback);
		}
	}
}
