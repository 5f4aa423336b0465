/*
 * Callback interface receiving an account request's code, result status and returned user fields.
 */
package com.android.account.net;

public interface AccountCallback {
	void onAccountResult(String requestCode, int resultCode, String username, String userId, String password);
}
