/*
 * Holds one account's user id, name and password as given to the constructor, and only the name
 * and password have getters.
 */
package com.android.account.net;

public class AccountInfo {
	private String userId;
	private String account;
	private String password;

	public AccountInfo(String userId, String account, String password) {
		this.userId = userId;
		this.account = account;
		this.password = password;
	}

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}
}
