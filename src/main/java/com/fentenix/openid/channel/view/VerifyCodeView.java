/*
 * AccountInputView set up from a VerifyCodeInfo. It fills in the label and the hint, and adds a
 * button after the edit box whose text and visibility come from the same info.
 */
package com.fentenix.openid.channel.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentenix.openid.channel.model.VerifyCodeInfo;
import com.fentenix.openid.channel.util.ActionListener;

/**
 * 验证码输入框：按配置显示标签、提示与右侧的按钮
 */
public class VerifyCodeView extends AccountInputView {
	private final Button rightButton;

	public VerifyCodeView(Context context, VerifyCodeInfo info, ActionListener listener) {
		super(context, listener);
		getLabelView().setText(info.getLabel());
		getEditText().setHint(info.getHint());
		rightButton = new Button(context);
		rightButton.setText(info.getButtonText());
		// A hidden button uses GONE, so the edit box's weight then takes the freed width.
		rightButton.setVisibility(info.isRightButtonShown() ? View.VISIBLE : View.GONE);
		// Added to the inherited row after the EditText, so it sits at the right end of the input
		// line.
		row.addView(rightButton);
	}

	public TextView getRightButton() {
		return rightButton;
	}
}
