/*
 * Shows a change-password form built from the shared registration layout, retitled and re-hinted
 * so its three fields hold the account, the old password and the new password. show() inflates and
 * wires the dialog. onClick then dispatches on the clicked view's resource id: the account
 * dropdown, a return to LoginDialog, a shared show/hide toggle for both password fields, or
 * validation followed by AccountManager.changePassword with the caller's AccountCallback. The
 * dialog sits in a static field so LoginResultCallback can close it once the change succeeds.
 * show() must run before any click, since it sets the context, callback and listener that onClick
 * reads.
 */
package com.android.account.net;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sdk.lg.port.HYSDK;
import com.android.sdk.lg.port.LoginSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangePasswordDialog implements OnClickListener, OnAccountSelectedListener {

	/**
	 * Static so LoginResultCallback can dismiss the form after a successful change; each show()
	 * call overwrites it with the newest dialog.
	 */
	protected static AlertDialog dialog = null;
	private Context context = null;
	private AccountCallback callback = null;
	private LoginSDKListener listener = null;
	/**
	 * Set by show() and again on each dropdown click; fillAccount writes the picked account into
	 * it.
	 */
	private EditText accountEdit = null;
	/**
	 * Reloaded from AccountStore on each dropdown click; its keys are the account names offered in
	 * the popup.
	 */
	private Map accountMap = null;

	/**
	 * Copies the stored account names into a list in the map's key order and shows them in a popup
	 * below the account field, with this object receiving the choice. accountMap must already be
	 * loaded, which the showMoreAccount click does just before calling here.
	 */
	private void showAccountDropdown() {
		List accountList = new ArrayList<String>();
		accountList.addAll(accountMap.keySet());
		AccountPopupWindow popupWindow = new AccountPopupWindow(context);
		popupWindow.setAccounts(accountList, 0);
		popupWindow.setOnAccountSelectedListener(this);
		showDropDown(popupWindow);
	}

	/**
	 * The popup takes the account field's current width so it lines up under that field.
	 */
	private void showDropDown(AccountPopupWindow popWindow) {
		popWindow.setWidth(accountEdit.getWidth());
		popWindow.showAsDropDown(accountEdit);
	}

	/**
	 * Only the account text is filled in; unlike LoginDialog, no stored password is copied into
	 * the form.
	 */
	private void fillAccount(int position, String account) {
		if (position >= 0 && position <= accountMap.size()) {
			if (this.accountEdit != null) {
				accountEdit.setText(account);
			}
		}
	}

	@Override
	public void onAccountSelected(int position, String account) {
		fillAccount(position, account);
	}

	/**
	 * Stores the context, result callback and SDK listener for later clicks, then inflates the
	 * registration layout and relabels its title, hints and button for a password change.
	 */
	public void show(Context context, AccountCallback callback,
			LoginSDKListener listener) {
		this.context = context;
		this.callback = callback;
		this.listener = listener;
		LinearLayout registerView = (LinearLayout) LayoutInflater
				.from(this.context).inflate(
						ResourceUtil.getId(context, "layout", "base_layout_register"), null);
		RelativeLayout titleLayout = (RelativeLayout) registerView
				.findViewById(ResourceUtil.getId(context, "id", "titleLayout"));
		TextView titleTv = (TextView) titleLayout.findViewById(ResourceUtil.getId(context,
				"id", "titleTv"));
		// The title reads "change password". The hints below mark the first password field as the
		// old password and the second as the new one, the same order in which the values go to
		// changePassword.
		titleTv.setText("修改密码");
		LinearLayout etLayout = (LinearLayout) registerView
				.findViewById(ResourceUtil.getId(context, "id", "etLayout"));
		LinearLayout accountLayout = (LinearLayout) etLayout
				.findViewById(ResourceUtil.getId(context, "id", "accountLayout"));
		this.accountEdit = (EditText) accountLayout.findViewById(ResourceUtil.getId(context,
				"id", "et_register_account"));
		this.accountEdit.setHint("输入手机号/邮箱/游戏账号");

		TextView showMoreAccount = (TextView) accountLayout.findViewById(ResourceUtil.getId(context, "id",
				"showMoreAccount"));
		// The dropdown trigger is made visible here; RegisterDialog, which inflates the same
		// layout, leaves it as it is.
		showMoreAccount.setVisibility(View.VISIBLE);
		showMoreAccount.setOnClickListener(this);
		LinearLayout passwdLayoutFirst = (LinearLayout) etLayout
				.findViewById(ResourceUtil.getId(context, "id", "passwdLayoutFirst"));
		EditText et_register_passwd = (EditText) passwdLayoutFirst
				.findViewById(ResourceUtil.getId(context, "id", "et_register_passwd"));
		et_register_passwd.setHint("请输入原密码");

		LinearLayout passwdLayoutConfirm = (LinearLayout) etLayout
				.findViewById(ResourceUtil.getId(context, "id", "passwdLayoutConfirm"));
		EditText et_register_passwd_confirm = (EditText) passwdLayoutConfirm
				.findViewById(ResourceUtil.getId(context, "id", "et_register_passwd_confirm"));
		et_register_passwd_confirm.setHint("请输入新密码");

		TextView register = (TextView) registerView.findViewById(ResourceUtil.getId(context,
				"id", "register"));
		register.setText("确认修改");
		// The dialog is shown before its window content is set, because AlertDialog installs its
		// own layout when first shown; setting the content afterwards replaces that layout with
		// the inflated view.
		dialog = new AlertDialog.Builder(this.context).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.getWindow().setContentView(registerView);
		Window window = dialog.getWindow();
		// Clearing this flag lets the soft keyboard open for the custom layout's EditText fields.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		View register_backToLogin = window.findViewById(ResourceUtil.getId(context, "id",
				"registerBackToLogin"));
		register_backToLogin.setOnClickListener(this);
		TextView register_passwd_eye_1 = (TextView) window.findViewById(ResourceUtil
				.getId(context, "id", "register_passwd_eye_1"));
		register_passwd_eye_1.setOnClickListener(this);
		TextView register_passwd_eye_2 = (TextView) window.findViewById(ResourceUtil
				.getId(context, "id", "register_passwd_eye_2"));
		// Only the second eye gets an initial "close" tag. The first has none, and the toggle
		// treats any tag other than "open" as hidden, so a first click on either eye reveals both
		// fields.
		register_passwd_eye_2.setTag("close");
		register_passwd_eye_2.setOnClickListener(this);
		window.findViewById(ResourceUtil.getId(context, "id", "register")).setOnClickListener(
				this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (ResourceUtil.getId(this.context, "id", "showMoreAccount") == id) {
			// The account field is looked up again through the trigger's parent, so the trigger
			// and the field must share the same parent layout.
			LinearLayout accountLayout = (LinearLayout) v.getParent();
			accountEdit = (EditText) accountLayout.findViewById(ResourceUtil.getId(context, "id",
					"et_register_account"));
			this.accountMap = AccountStore.getAccounts();
			this.showAccountDropdown();
		} else if (ResourceUtil.getId(this.context, "id", "registerBackToLogin") == id) {
			// The form is closed before the login dialog opens, so only one of them is on screen;
			// HYSDK.mType picks which login layout LoginDialog inflates.
			dialog.dismiss();
			new LoginDialog().show(context, HYSDK.mType, listener);
		} else if (ResourceUtil.getId(this.context, "id", "register_passwd_eye_1") == id
				|| ResourceUtil.getId(this.context, "id", "register_passwd_eye_2") == id) {
			// Each eye sits in its own password row, and both rows share a parent. Going up two
			// levels from either eye therefore reaches the same container, which lets one click
			// update both fields.
			LinearLayout passwdLayout = (LinearLayout) ((LinearLayout) v.getParent())
					.getParent();
			LinearLayout passwdLayoutFirst = (LinearLayout) passwdLayout
					.findViewById(ResourceUtil.getId(context, "id", "passwdLayoutFirst"));
			LinearLayout passwdLayoutConfirm = (LinearLayout) passwdLayout
					.findViewById(ResourceUtil.getId(context, "id", "passwdLayoutConfirm"));
			EditText et_register_passwd = (EditText) passwdLayoutFirst
					.findViewById(ResourceUtil.getId(context, "id", "et_register_passwd"));
			EditText et_register_passwd_confirm = (EditText) passwdLayoutConfirm
					.findViewById(ResourceUtil.getId(context, "id",
							"et_register_passwd_confirm"));
			TextView register_passwd_eye_1 = (TextView) passwdLayoutFirst
					.findViewById(ResourceUtil
							.getId(context, "id", "register_passwd_eye_1"));
			TextView register_passwd_eye_2 = (TextView) passwdLayoutConfirm
					.findViewById(ResourceUtil
							.getId(context, "id", "register_passwd_eye_2"));
			// Both eyes share one state. For example, a first click on eye 1, whose tag is null,
			// takes the else branch: it shows both fields as plain text and tags both eyes "open".
			// The next click on either eye hides both fields again.
			if ("open".equals(v.getTag())) {
				et_register_passwd.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				et_register_passwd_confirm
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				register_passwd_eye_1.setBackgroundResource(ResourceUtil.getId(context,
						"drawable", "z_eye_close"));
				register_passwd_eye_2.setBackgroundResource(ResourceUtil.getId(context,
						"drawable", "z_eye_close"));
				register_passwd_eye_1.setTag("close");
				register_passwd_eye_2.setTag("close");
			} else {
				et_register_passwd.setInputType(InputType.TYPE_CLASS_TEXT);
				et_register_passwd_confirm
						.setInputType(InputType.TYPE_CLASS_TEXT);
				register_passwd_eye_1.setBackgroundResource(ResourceUtil.getId(context,
						"drawable", "z_eye_open"));
				register_passwd_eye_2.setBackgroundResource(ResourceUtil.getId(context,
						"drawable", "z_eye_open"));
				register_passwd_eye_1.setTag("open");
				register_passwd_eye_2.setTag("open");
			}
		} else if (ResourceUtil.getId(this.context, "id", "register") == id) {
			// The confirm button's parent must contain etLayout, from which the three input fields
			// are found again by id.
			LinearLayout etLayout = (LinearLayout) ((LinearLayout) v
					.getParent()).findViewById(ResourceUtil.getId(context, "id", "etLayout"));
			LinearLayout accountLayout = (LinearLayout) etLayout
					.findViewById(ResourceUtil.getId(context, "id", "accountLayout"));
			LinearLayout passwdLayoutFirst = (LinearLayout) etLayout
					.findViewById(ResourceUtil.getId(context, "id", "passwdLayoutFirst"));
			LinearLayout passwdLayoutConfirm = (LinearLayout) etLayout
					.findViewById(ResourceUtil.getId(context, "id", "passwdLayoutConfirm"));
			EditText et_register_account = (EditText) accountLayout
					.findViewById(ResourceUtil
							.getId(context, "id", "et_register_account"));
			EditText et_register_passwd = (EditText) passwdLayoutFirst
					.findViewById(ResourceUtil.getId(context, "id", "et_register_passwd"));
			EditText et_register_passwd_confirm = (EditText) passwdLayoutConfirm
					.findViewById(ResourceUtil.getId(context, "id",
							"et_register_passwd_confirm"));
			String account = et_register_account.getText().toString();
			String passwdFirst = et_register_passwd.getText().toString();
			String passwdConfirm = et_register_passwd_confirm.getText()
					.toString();
			// Checks run in order and stop at the first failure with a toast: empty account, empty
			// old password, empty new password, then the new password's length, then whether it
			// equals the old one.
			if (account == null || account.isEmpty()) {
				ToastUtil.showShortToast(this.context, "请输入用户名");
			} else if (passwdFirst == null || passwdFirst.isEmpty()) {
				ToastUtil.showShortToast(this.context, "请输入密码");
			} else if (passwdConfirm == null || passwdConfirm.isEmpty()) {
				ToastUtil.showShortToast(this.context, "请确认密码");
			} else {
				// Only the new password is length-checked, and 6 to 8 characters pass. For
				// example, "abc12" (5) and "abcdefghi" (9) are refused, while the old password may
				// have any length.
				if (passwdConfirm.length() < 6 || passwdConfirm.length() > 8) {
					ToastUtil.showShortToast(this.context, "请确认密码长度为6-8位");
				} else if (passwdFirst.equals(passwdConfirm)) {
					ToastUtil.showShortToast(this.context, "新密码与旧密码相同");
				} else {
					// The result arrives later through the AccountCallback passed to show(), which
					// LoginDialog supplies as its LoginResultCallback.
					AccountManager.getInstance().changePassword(this.context,
							account, passwdFirst, passwdConfirm,
							this.callback);
				}
			}
		}
	}
}
