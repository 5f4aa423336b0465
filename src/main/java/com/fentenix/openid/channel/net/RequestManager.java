/*
 * Sends each request on a new thread and hands the result to the caller's handler, so parsing and
 * UI work stay on that handler's thread.
 */
package com.fentenix.openid.channel.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.sdk.port.PlatformInfoStore;
import com.fentenix.openid.channel.request.SendCodeRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程把请求 POST 到 meta-data OPENID_SERVER_URL 所指的服务器，
 * 应答（失败时为 null）以请求的 what 交给给定的 handler
 */
public class RequestManager {
	private static final RequestManager instance = new RequestManager();

	public static RequestManager getInstance() {
		return instance;
	}

	public void sendRequest(Context context, final SendCodeRequest request, final Handler handler) {
		// The address is the OPENID_SERVER_URL meta-data with the action appended, for example a
		// base ending in a slash followed by sendcode, and it is built on the calling thread.
		final String url = PlatformInfoStore.getStringMetaData(context, "OPENID_SERVER_URL") + request.getAction();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The message carries the request's what and the reply text, or null after any
				// failure.
				handler.obtainMessage(request.getWhat(), post(url, request.getBody())).sendToTarget();
			}
		}).start();
	}

	private static String post(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 gives null, the same as a network error, so the handler
			// cannot tell the two apart.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8 only after the whole stream has been read.
			return reply.toString("UTF-8");
		} catch (IOException e) {
			Log.e("RequestManager", url + ": " + e);
			return null;
		}
	}
}
