package com.android.account.net;

public abstract interface DialogActionListener {
	public abstract void onResult(int type);
}
