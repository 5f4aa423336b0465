/*
 * Single callback run when an input field's content changes, carrying no arguments.
 */
package com.fentenix.openid.channel.util;

/**
 * 输入框内容变化时的回调
 */
public interface ActionListener {
	void onAction();
}
