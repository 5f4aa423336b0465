/*
 * Parses a finished response for one request code. For code "12" it fills AccountStore; for any
 * other code it reports the result fields to the AccountCallback. It acts only when eventCode is 1
 * and the body is non-null, and always clears RequestSender.currentTask at the end.
 */
package com.android.account.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ResponseHandler implements ResponseListener{
	final String requestCode;
	final AccountCallback listener;
	ResponseHandler(String requestCode, AccountCallback listener){
		this.requestCode = requestCode;
		this.listener = listener;
	}
	@Override
	public void onResponse(String recvStr, int eventCode) {
		
		LogUtil.log("eventCode:"+eventCode);
		// Any other event code, or a null body, reaches no listener, so callers get no failure
		// callback in that case.
		if(eventCode == 1 && null != recvStr){
			if("12".equals(requestCode)){
				try {
					JSONObject jsonObj = new JSONObject(recvStr);
					JSONArray jsonArr = jsonObj.getJSONArray("data");
					/**
					 * 最多绑定5个账号，超过5个则只取最新
					 */
					int maxCount = 0;
					// Example: 8 entries give maxCount 3, so indices 7 down to 3 are stored. With
					// 5 or fewer entries, maxCount stays 0 and all are stored.
					if(jsonArr.length() > 5){
						maxCount = jsonArr.length() - 5;
					}
					for(int i = jsonArr.length()-1; i >= maxCount; i--){//程序运行时，取最后一个为当前user
						jsonObj = jsonArr.getJSONObject(i);
						String userId = jsonObj.getString("userid");
						String username = jsonObj.getString("account");
						String password = jsonObj.getString("passwd");
						
						LogUtil.log("user="+i+":"+userId+":"+username);
						
						AccountStore.putAccount(username, new AccountInfo(userId, username, password));
						
						// The loop starts at the last index, so the last array entry becomes the
						// current account.
						if(i==jsonArr.length()-1){
							AccountStore.setCurrentAccount(new AccountInfo(userId, username, password));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				try {
					JSONObject jsonObj = new JSONObject(recvStr);
					int statusCode;
					try {
						// Missing fields fall back to 0 for result and empty strings for text, so
						// a partial reply still reaches the listener.
						statusCode = jsonObj.getInt("result");
					} catch (JSONException e) {
						statusCode = 0;
					}
					String username;
					try {
						username = jsonObj.getString("account");
					} catch (JSONException e) {
						username = "";
					}
					String userId;
					try {
						userId = jsonObj.getString("userid");
					} catch (JSONException e) {
						userId = "";
					}
					String password;
					try {
						password = jsonObj.getString("passwd");
					} catch (JSONException e) {
						password = "";
					}
					listener.onAccountResult(requestCode, statusCode, username, userId, password);
				} catch (JSONException e) {
					e.printStackTrace();
					// Only a body that is not a JSON object reaches here, and it is reported as
					// -1.
					listener.onAccountResult(requestCode, -1, "", "", "");
				}
			}
		}
		// Runs after every branch, including ignored events.
		RequestSender.currentTask = null;
	}
}
