/*
 * Builds the JSON request body one field at a time; each setter writes under a fixed key, and
 * calling it again replaces the earlier value.
 */
package com.android.account.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号请求参数，toString() 为发送给服务器的 JSON
 */
public class RequestParams {
	private final JSONObject params = new JSONObject();

	private void put(String name, String value) {
		try {
			// With Android's org.json, a null value removes the key instead of storing null, so a
			// field that is null and a field never set are both absent.
			params.put(name, value);
		} catch (JSONException e) {
			LogUtil.log("RequestParams: " + e);
		}
	}

	public void setUsername(String username) {
		put("account", username);
	}

	public void setPassword(String password) {
		put("passwd", password);
	}

	public void setNewPassword(String newPassword) {
		put("newpasswd", newPassword);
	}

	public void setSessionId(String sessionId) {
		put("sessionid", sessionId);
	}

	public void setChallenge(String challenge) {
		put("challenge", challenge);
	}

	public void setDeviceId(String deviceId) {
		put("deviceid", deviceId);
	}

	public void setPackageName(String packageName) {
		put("package", packageName);
	}

	@Override
	public String toString() {
		return params.toString();
	}
}
