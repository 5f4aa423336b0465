/*
 * Turns a request code and JSON text into an HttpTask aimed at the base URL with the code
 * appended, then starts it.
 */
package com.android.account.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSender {
	static HttpTask currentTask = null;
	/**
	 * Invalid JSON gives the callback, if there is one, result -1 with empty strings, and no task
	 * starts. Otherwise the task is kept in currentTask until ResponseHandler clears it.
	 */
	public static void sendRequest(Context context, final String requestCode, String jsonData, final AccountCallback callback){
		try {
			JSONObject jsonObj = new JSONObject(jsonData);
			LogUtil.log("port:"+requestCode);
			currentTask = new HttpTask(ServerUrls.getBaseUrl() + requestCode, jsonObj, new ResponseHandler(requestCode, callback));
		} catch (JSONException e) {
			e.printStackTrace();
			if(null != callback){
				callback.onAccountResult(requestCode, -1, "", "", "");
			}
			return;
		}
		currentTask.execute();
	}
}
