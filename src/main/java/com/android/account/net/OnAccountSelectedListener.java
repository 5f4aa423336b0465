/*
 * Callback for a chosen account, giving its list position and its name.
 */
package com.android.account.net;

public interface OnAccountSelectedListener {
	void onAccountSelected(int position, String account);
}
