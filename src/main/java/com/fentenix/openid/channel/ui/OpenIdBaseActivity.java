/*
 * Base screen that inflates one shared layout: a title bar with back button, title and right
 * button, above a content container. Each view is found by resource name through ResourceUtil and
 * kept in a field. Subclasses reach the views through the protected helpers and contentContainer,
 * so they must call super.onCreate before any of them.
 */
package com.fentenix.openid.channel.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.openid.channel.util.ResourceUtil;

/**
 * 界面基类：标题栏（返回按钮、标题、右侧按钮）与其下的内容区
 */
public class OpenIdBaseActivity extends Activity {
	protected Context context;
	protected LinearLayout contentContainer;
	/** 验证码倒计时秒数 */
	protected int countdownTime = 60;
	private View backButton;
	private TextView titleText;
	private View rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The layout has to be set before the findViewById calls below, because those calls only
		// search the current content view.
		setContentView(ResourceUtil.getLayout(this, "ipay_openid_activity_base"));
		backButton = findViewById(ResourceUtil.getId(this, "iv_left_button_back"));
		titleText = (TextView) findViewById(ResourceUtil.getId(this, "tv_title"));
		rightButton = findViewById(ResourceUtil.getId(this, "tv_right_button"));
		// Subclasses add their own views to this container; the title bar stays above it.
		contentContainer = (LinearLayout) findViewById(ResourceUtil.getId(this, "content_container"));
	}

	/**
	 * Works only after onCreate has run, since titleText is null until then.
	 */
	protected void setTitleText(String title) {
		titleText.setText(title);
	}

	protected void setRightButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	protected View getBackButton() {
		return backButton;
	}
}
