/*
 * Callback receiving a response string and an event code from an HTTP task.
 */
package com.android.account.net;

public interface ResponseListener {
	void onResponse(String recvStr, int eventCode);
}
