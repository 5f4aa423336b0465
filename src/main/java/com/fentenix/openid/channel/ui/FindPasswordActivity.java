/*
 * Password recovery screen that uses an SMS verification code: an account field, a code field with
 * a get-code button, and a submit button. onCreate builds these views inside the base activity's
 * container and prefills the account from the "account" intent extra. Tapping get-code starts the
 * SmsCountdownTimer, sends a SendCodeRequest and sets waitingForCode. Submit sends a
 * VerifyCodeRequest with the account and the typed code, and both requests deliver their responses
 * to FindPasswordHandler. AccountInputCallback writes the package-private fields (account,
 * waitingForCode, countDownTimer, buttons) directly to reset this state when the account is
 * edited.
 */
package com.fentenix.openid.channel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.openid.channel.ChannelConfig;
import com.fentenix.openid.channel.model.VerifyCodeInfo;
import com.fentenix.openid.channel.net.RequestManager;
import com.fentenix.openid.channel.request.SendCodeRequest;
import com.fentenix.openid.channel.request.VerifyCodeRequest;
import com.fentenix.openid.channel.util.ResourceUtil;
import com.fentenix.openid.channel.util.StatReporter;
import com.fentenix.openid.channel.view.AccountInputView;
import com.fentenix.openid.channel.view.MessageDialog;
import com.fentenix.openid.channel.view.VerifyCodeView;

/**
 * @ClassName: FindPasswordActivity
 * @Description: 找回密码界面
 * 从手机短信收到的短信验证码
 */
public class FindPasswordActivity extends OpenIdBaseActivity implements View.OnClickListener {
	private static String TAG = FindPasswordActivity.class
			.getSimpleName();

	private LinearLayout loginInputLayout;

	EditText accountEdit;
	EditText verifyCodeEdit;
	AccountInputView accountInput;
	private VerifyCodeView verifyCodeInput;

	private VerifyCodeInfo verifyCodeConfig;
	/**
	 * Bound to the looper of the thread that constructs the activity, so request responses are
	 * handled on that thread.
	 */
	private FindPasswordHandler handler = new FindPasswordHandler(this,
			Looper.myLooper());
	/**
	 * Created at the end of onCreate and set to null in finish, which is why every use checks for
	 * null first.
	 */
	SmsCountdownTimer countDownTimer;
	/**
	 * Becomes true once a code request is sent; AccountInputCallback clears it when the account
	 * changes while a countdown is showing.
	 */
	boolean waitingForCode;
	/**
	 * Starts as the intent extra, then AccountInputCallback replaces it with the trimmed,
	 * space-free field text on each edit; it is the value sent in both requests.
	 */
	String account;
	Button submitButton;
	TextView getCodeButton;

	private boolean countingDown = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setRightButtonVisibility(View.GONE);
		setTitleText(ResourceUtil.getString(this, "ipay_openid_find_password"));
		getBackButton().setVisibility(View.VISIBLE);
		getBackButton().setOnClickListener(this);
		
        LayoutInflater inflater = LayoutInflater.from(this);
        
        // Inflating with contentContainer as the root attaches the layout to it and returns that
        // container, so the later findViewById lookups search the whole content area.
        LinearLayout contentLayout = (LinearLayout)inflater.inflate(ResourceUtil.getLayout(this, "ipay_openid_activity_layout_common"), contentContainer);

        loginInputLayout = (LinearLayout)contentLayout.findViewById(ResourceUtil.getId(this, "login_input_layout"));
		// Account edits are routed to AccountInputCallback, which keeps the account field and the
		// get-code button state in step.
		accountInput = new AccountInputView(this, new AccountInputCallback(this));
		accountInput.getLabelView().setText(ResourceUtil.getString(this, "ipay_openid_login_username"));
		accountInput.getLabelView().setCompoundDrawables(null, null, null, null);
		
		accountEdit = accountInput.getEditText();
		
		loginInputLayout.addView(accountInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		verifyCodeConfig = new VerifyCodeInfo();
		verifyCodeConfig.setLabel(ResourceUtil.getString(this, "ipay_openid_verifycode"));
		verifyCodeConfig.setHint(ResourceUtil.getString(this, "ipay_openid_verifycode_input_hint"));
		verifyCodeConfig.showRightButton();

		verifyCodeConfig.setButtonText(ResourceUtil.getString(this, "ipay_openid_get_verifycode"));
		// Events from the code field go to VerifyCodeCallback, while the right-hand button is
		// taken over below as the get-code button.
		verifyCodeInput = new VerifyCodeView(this, verifyCodeConfig, new VerifyCodeCallback(this));// 输入验证码
		getCodeButton = verifyCodeInput.getRightButton();
		getCodeButton.setVisibility(View.VISIBLE);
		// AccountInputCallback compares the button text against this same string resource to tell
		// whether a countdown is showing, so both must keep using the same resource.
		getCodeButton.setText(ResourceUtil.getString(this, "ipay_openid_get_verifycode"));
		getCodeButton.setOnClickListener(this);
		verifyCodeEdit = verifyCodeInput.getEditText();
		// The code is limited to six characters and uses a numeric keyboard.
		verifyCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		verifyCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		loginInputLayout.addView(verifyCodeInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		submitButton = (Button) contentLayout.findViewById(ResourceUtil.getId(this, "submit_btn"));
		submitButton.setOnClickListener(this);
		submitButton.setText(ResourceUtil.getString(this, "ipay_openid_submit_verifycode"));
		
		contentLayout.findViewById(ResourceUtil.getId(this, "tip_layout")).setVisibility(View.GONE);
		
		account = getIntent().getStringExtra("account");
		accountEdit.setText(account == null ? "" : account);
		
		// Built last because the timer drives getCodeButton, which must already exist;
		// countdownTime comes from the base activity.
		countDownTimer = new SmsCountdownTimer(this, countdownTime, getCodeButton);
	}

	/**
	 * Shows a dialog with the server phone number and appends the tip string, making the whole tip
	 * one clickable PhoneNumberClickSpan. LinkMovementMethod is needed for the span to receive
	 * taps. The highlight colour 0x000000 has zero alpha, so tapping shows no highlight.
	 */
	public final void showPhoneNumberTip(String serverPhone) {
		MessageDialog serverPhoneDialog = new MessageDialog(context, null, serverPhone);
		String serverPhoneTip = ResourceUtil.getString(context, "ipay_openid_server_phone_number");
        SpannableString spannableString = new SpannableString(serverPhoneTip);
        //为字符串指定点击事件
        PhoneNumberClickSpan clickSpan = new PhoneNumberClickSpan(this, serverPhoneTip);
        spannableString.setSpan(clickSpan, 0, serverPhoneTip.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        serverPhoneDialog.getMessageView().setHighlightColor(0x000000);
        serverPhoneDialog.getMessageView().append(spannableString);
        serverPhoneDialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        serverPhoneDialog.show();
	}

	@Override
	public void finish() {
		// The timer is cancelled and dropped after finishing so it stops updating getCodeButton
		// once the screen is gone.
		super.finish();
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back always opens LoginActivity explicitly and then finishes this screen, instead of
		// relying on the previous back-stack entry.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@SuppressWarnings("unused")
	@Override
	public void onClick(View v) {
		// Sends whatever is in the code field, which the filters above limit to at most six
		// digits, along with the stored account.
		if (v == submitButton) {
			StatReporter.onEvent("100044", null);
			String verifyCodeString = verifyCodeEdit.getText().toString();
			VerifyCodeRequest req = new VerifyCodeRequest(account,
					verifyCodeString, ChannelConfig.requestType);
			RequestManager.getInstance().sendRequest(this, req, handler);
		} else if (v == getCodeButton) {
			StatReporter.onEvent("100043", null);
			// The countdown starts before the request is sent, so the button shows the countdown
			// whatever the response turns out to be.
			if (countDownTimer != null) {
				countDownTimer.start();
				countingDown = true;
			}
			SendCodeRequest req = new SendCodeRequest(account,
					ChannelConfig.requestType);
			RequestManager.getInstance().sendRequest(this, req, handler);
			// Set only after the request has been handed to RequestManager.
			waitingForCode = true;

		} else if (v.getId() == ResourceUtil.getId(this, "iv_left_button_back")) {
			StatReporter.onEvent("100042", null);
			onBackPressed();
		}
	}
}
