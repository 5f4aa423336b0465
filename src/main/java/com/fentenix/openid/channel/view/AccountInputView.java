/*
 * Vertical input block built in code. A horizontal row holds a label and a single-line EditText,
 * and a red tip line below stays hidden until text is set. Every change to the EditText calls the
 * given ActionListener, so callers can recheck their form on each edit.
 */
package com.fentenix.openid.channel.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.openid.channel.util.ActionListener;

/**
 * 账号输入框：标签、输入框与其下的提示；内容每次变化都回调监听
 */
public class AccountInputView extends LinearLayout {
	/**
	 * Protected so subclasses can append views to the right of the edit box, as VerifyCodeView
	 * does with its button.
	 */
	protected final LinearLayout row;
	private final TextView labelView;
	private final EditText editText;
	private final TextView tipView;

	public AccountInputView(Context context, final ActionListener listener) {
		super(context);
		setOrientation(VERTICAL);
		row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		labelView = new TextView(context);
		labelView.setTextColor(0xFF212121);
		editText = new EditText(context);
		editText.setSingleLine(true);
		row.addView(labelView);
		// Width 0 with weight 1 lets the edit box take whatever width the label and any later
		// views leave.
		row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tipView = new TextView(context);
		tipView.setTextColor(0xFFC62828);
		tipView.setVisibility(View.GONE);
		addView(tipView);
		// afterTextChanged also fires for programmatic setText, so the listener runs for
		// code-driven changes as well as typing.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				listener.onAction();
			}
		});
	}

	public TextView getLabelView() {
		return labelView;
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * A null or empty tip hides the line with GONE, so it takes no space; any other text shows it.
	 */
	public void setTipText(String tip) {
		tipView.setText(tip);
		tipView.setVisibility(tip == null || tip.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
