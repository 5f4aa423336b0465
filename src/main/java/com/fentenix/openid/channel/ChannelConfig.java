package com.fentenix.openid.channel;

/**
 * 渠道配置
 */
public class ChannelConfig {
	/** 验证码请求的类型：找回密码 */
	public static int requestType = 2;
}
