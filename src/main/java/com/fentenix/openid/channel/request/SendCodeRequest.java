/*
 * Holds a JSON body with the account and request type, and tells RequestManager where to post it
 * and which what its reply carries; subclasses add fields to body and override both.
 */
package com.fentenix.openid.channel.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求给账号发送短信验证码
 */
public class SendCodeRequest {
	public static final int SEND_CODE = 1;

	protected final JSONObject body = new JSONObject();

	public SendCodeRequest(String account, int requestType) {
		try {
			body.put("account", account);
			body.put("type", requestType);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** 服务器上的路径 */
	public String getAction() {
		return "sendcode";
	}

	/** 应答消息的 what */
	public int getWhat() {
		return SEND_CODE;
	}

	public String getBody() {
		return body.toString();
	}
}
