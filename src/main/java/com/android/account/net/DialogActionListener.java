package com.android.account.net;

public abstract interface DialogActionListener {
	public abstract void onDialogAction(int type);
}
