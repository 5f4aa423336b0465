/*
 * Single process-wide registry of running HttpTasks keyed by URL; a second task for the same URL
 * replaces the first, and synchronized methods guard the map across threads.
 */
package com.android.account.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 正在运行的请求，按地址记录
 */
class TaskManager {
	private static final TaskManager instance = new TaskManager();
	private final Map<String, HttpTask> tasks = new HashMap<String, HttpTask>();

	static TaskManager getInstance() {
		return instance;
	}

	synchronized void addTask(HttpTask task) {
		tasks.put(task.url, task);
	}

	synchronized void removeTask(String url) {
		tasks.remove(url);
	}
}
