/*
 * Title-bar screen that adds nothing to OpenIdBaseActivity except setting its title from the
 * ipay_openid_login string resource.
 */
package com.fentenix.openid.channel.ui;

import android.os.Bundle;

import com.fentenix.openid.channel.util.ResourceUtil;

/**
 * 登录界面，找回密码返回到这里
 */
public class LoginActivity extends OpenIdBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(ResourceUtil.getString(this, "ipay_openid_login"));
	}
}
