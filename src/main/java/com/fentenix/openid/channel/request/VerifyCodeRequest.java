/*
 * Adds the entered code to the send-code body and changes the path to verifycode and the reply
 * what to VERIFY_CODE.
 */
package com.fentenix.openid.channel.request;

import org.json.JSONException;

/**
 * 提交账号收到的短信验证码
 */
public class VerifyCodeRequest extends SendCodeRequest {
	public static final int VERIFY_CODE = 2;

	public VerifyCodeRequest(String account, String code, int requestType) {
		super(account, requestType);
		try {
			body.put("code", code);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public String getAction() {
		return "verifycode";
	}

	@Override
	public int getWhat() {
		return VERIFY_CODE;
	}
}
