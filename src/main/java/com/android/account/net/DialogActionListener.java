/*
 * Receives the loading retry dialog's button choice as an int.
 */
package com.android.account.net;

public interface DialogActionListener {
	void onResult(int type);
}
