/*
 * Holds process-wide account state in static fields: a map of bound accounts keyed by username in
 * insertion order, plus the currently selected account.
 */
package com.android.account.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountStore {
	/**
	 * Putting a username again replaces its value but keeps its original position in iteration
	 * order.
	 */
	private static Map accounts = new LinkedHashMap();
	private static AccountInfo currentAccount = null;
	
	public static Map getAccounts(){
		return accounts;
	}
	public static void setCurrentAccount(AccountInfo accountInfo){
		currentAccount = accountInfo;
	}
	public static void removeAccount(String username){
		accounts.remove(username);
	}
	
	protected static void putAccount(String username, AccountInfo accountInfo){
		accounts.put(username, accountInfo);
	}
	public static AccountInfo getCurrentAccount(){
		return currentAccount;
	}
}
