/*
 * Holds the display settings for a code entry field.
 */
package com.fentenix.openid.channel.model;

/**
 * 验证码输入框的配置：标签、提示与右侧按钮
 */
public class VerifyCodeInfo {
	private String label;
	private String hint;
	private String buttonText;
	private boolean rightButtonShown;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public boolean isRightButtonShown() {
		return rightButtonShown;
	}

	public void showRightButton() {
		// One-way switch: the flag starts false, and nothing here turns it back off.
		rightButtonShown = true;
	}
}
