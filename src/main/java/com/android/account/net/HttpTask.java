/*
 * Sends one JSON body by POST on its own thread and reports each outcome through a
 * TransferListener built on this task. run() stops at the first failure: a failed connect or write
 * reports status 4, a non-200 code or a read error reports status 3, and a full read reports
 * status 5. The handler is bound to the main looper, and when a message arrives it passes the
 * collected response text, or null when there is none, along with msg.what.
 */
package com.android.account.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程以 POST 发送 JSON，经 TransferListener 收集应答，
 * 再由 handler 在主线程把结果（1 成功，0 失败）交给 ResponseListener
 */
class HttpTask implements Runnable {
	final String url;
	final TaskManager owner = TaskManager.getInstance();
	final Handler handler;
	int retryCount = 0;
	StringBuffer response = null;
	private final JSONObject json;
	private final StreamListener streamListener = new TransferListener(this);

	HttpTask(String url, JSONObject json, final ResponseListener listener) {
		this.url = url;
		this.json = json;
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				listener.onResponse(response == null ? null : response.toString(), msg.what);
			}
		};
	}

	void execute() {
		// The task is recorded in TaskManager before its thread starts, so it is already listed
		// when any transfer callback runs.
		owner.addTask(this);
		new Thread(this).start();
	}

	@Override
	public void run() {
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			streamListener.onStatus(url, 4, e.toString());
			return;
		}
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				streamListener.onStatus(url, 3, "HTTP " + conn.getResponseCode());
				return;
			}
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				// The buffer is reused on every read, so only its first len bytes are valid for
				// this call.
				streamListener.onData(url, null, buffer, len);
			}
			in.close();
			streamListener.onStatus(url, 5, null);
		} catch (IOException e) {
			streamListener.onStatus(url, 3, e.toString());
		} finally {
			conn.disconnect();
		}
	}
}
