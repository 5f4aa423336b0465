/*
 * Shows the account login dialog and routes its buttons: a dropdown of stored accounts that fills
 * both account and password, and a password show/hide toggle. Other buttons switch to the
 * change-password or register dialogs, log in with the typed credentials, or start a quick login
 * through AccountManager.requestChallenge. One LoginResultCallback, created with the instance, is
 * handed to every request and to the dialogs opened from here. As a result, all their results come
 * back to this object's dialog, context and SDK listener.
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

import com.android.sdk.lg.port.LoginSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginDialog implements OnClickListener,OnAccountSelectedListener {
	Context context = null;
	/**
	 * Closed by the change-password and register buttons, and by LoginResultCallback after a
	 * successful login.
	 */
	AlertDialog dialog = null;
	/**
	 * Set only while a dropdown is open. fillAccount clears it after filling, so a later selection
	 * with no new showMore click does nothing.
	 */
	private EditText accountEdit = null;
	private Map accountMap = null;
	LoginSDKListener listener = null;
	/**
	 * Built at construction and reused for every request; its LoginResultCallback holds a
	 * reference back to this dialog.
	 */
	AccountCallback callback = new LoginResultCallback(this);

	private void showAccountDropdown() {
		List accountList = new ArrayList<String>();
		accountList.addAll(accountMap.keySet());
		AccountPopupWindow popupWindow = new AccountPopupWindow(context);
		popupWindow.setAccounts(accountList, 0);
		popupWindow.setOnAccountSelectedListener(this);
		showDropDown(popupWindow);
	}

	private void showDropDown(AccountPopupWindow popWindow) {
		int width = accountEdit.getWidth();
		popWindow.setWidth(width);
		popWindow.showAsDropDown(accountEdit);
	}

	private void fillAccount(int position, String account) {
		if (position < 0 || position > accountMap.size()) {
			return;
		}
		if (accountEdit != null) {
			accountEdit.setText(account);
			// The password field is reached by going up two levels from the account field and then
			// down into etLayout, so this code depends on that nesting in the login layout.
			EditText passwdEdit = (EditText) ((LinearLayout) ((LinearLayout) ((LinearLayout) accountEdit
					.getParent()).getParent()).findViewById(ResourceUtil.getId(context, "id",
					"etLayout"))).findViewById(ResourceUtil.getId(context, "id", "et_passwd"));
			String passwd = "";
			// For an account missing from the map, get returns null and the call throws; the
			// exception is caught, so the password field is just cleared. A null stored password
			// is cleared the same way.
			try {
				passwd = ((AccountInfo) accountMap.get(account)).getPassword();
			} catch (NullPointerException e) {
			}
			if (passwd == null) {
				passwd = "";
			}
			passwdEdit.setText(passwd);
			this.accountEdit = null;
		}
	}

	@Override
	public void onAccountSelected(int position, String account) {
		fillAccount(position, account);
	}
	/**
	 * A loginType of 0 inflates the base login layout, and any other value inflates the
	 * alternative one; both layouts must contain every id wired below.
	 */
	public void show(Context context, int loginType,
			LoginSDKListener listener) {
		this.context = context;
		this.listener = listener;
		RelativeLayout loginView = null;
		if (loginType == 0) {
			loginView = (RelativeLayout) LayoutInflater.from(context).inflate(
					ResourceUtil.getId(context, "layout", "base_layout_login"), null);
		} else {
			loginView = (RelativeLayout) LayoutInflater.from(context).inflate(
					ResourceUtil.getId(context, "layout", "base_yaohuo_layout_login"), null);
		}
		this.dialog = new AlertDialog.Builder(context).create();
		this.dialog.setCanceledOnTouchOutside(false);
		// The window content is set after show() so it replaces AlertDialog's default layout, and
		// the input-method flag is cleared so the keyboard can open.
		this.dialog.show();
		this.dialog.getWindow().setContentView(loginView);
		Window window = this.dialog.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView passwdEye = (TextView) window.findViewById(ResourceUtil.getId(context, "id",
				"passwdStatus"));
		passwdEye.setTag("close");
		passwdEye.setOnClickListener(this);
		AccountInfo currentAccount = AccountStore.getCurrentAccount();
		EditText et_account = (EditText) window.findViewById(ResourceUtil.getId(context, "id",
				"et_account"));
		et_account.setOnClickListener(this);
		// When AccountStore has a current account, its name and stored password are prefilled and
		// the cursor is moved to the end of the name.
		if (currentAccount != null) {
			et_account.setText(currentAccount.getAccount());
			et_account.setSelection(et_account.getText().length());
			EditText et_passwd = (EditText) window.findViewById(ResourceUtil.getId(context,
					"id", "et_passwd"));
			et_passwd.setText(currentAccount.getPassword());
		}
		View showMore = window.findViewById(ResourceUtil.getId(context, "id", "showMore"));
		showMore.setOnClickListener(this);
		View changePasswd = window.findViewById(ResourceUtil.getId(context,
				"id", "changePasswd"));
		changePasswd.setOnClickListener(this);
		View forgetPasswd = window.findViewById(ResourceUtil.getId(context,
				"id", "forgetPasswd"));
		forgetPasswd.setOnClickListener(this);
		View loginBtn = window.findViewById(ResourceUtil.getId(context, "id",
				"loginBtn"));
		loginBtn.setOnClickListener(this);
		View quickLogin = window.findViewById(ResourceUtil.getId(context, "id",
				"quickLogin"));
		quickLogin.setOnClickListener(this);
		View register = window.findViewById(ResourceUtil.getId(context, "id",
				"register"));
		register.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (ResourceUtil.getId(context, "id", "showMore") == id) {
			LinearLayout accountLayout = (LinearLayout) v.getParent();
			accountEdit = (EditText) accountLayout.findViewById(ResourceUtil.getId(context,
					"id", "et_account"));
			this.accountMap = AccountStore.getAccounts();
			this.showAccountDropdown();
		} else if (ResourceUtil.getId(context, "id", "passwdStatus") == id) {
			LinearLayout pwLayout = (LinearLayout) v.getParent();
			EditText et_passwd = (EditText) pwLayout.findViewById(ResourceUtil.getId(context,
					"id", "et_passwd"));
			// The eye's tag records the state. It starts as "close", so the first click shows the
			// password as plain text.
			if ("open".equals(v.getTag())) {
				et_passwd.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				v.setBackgroundResource(ResourceUtil.getId(context, "drawable",
						"z_eye_close"));
				v.setTag("close");
			} else {
				et_passwd.setInputType(InputType.TYPE_CLASS_TEXT);
				v.setBackgroundResource(ResourceUtil
						.getId(context, "drawable", "z_eye_open"));
				v.setTag("open");
			}
		} else if (ResourceUtil.getId(context, "id", "changePasswd") == id) {
			// The change-password dialog receives this dialog's callback and listener, so its
			// result comes back through LoginResultCallback.
			dialog.dismiss();
			new ChangePasswordDialog().show(this.context, this.callback, this.listener);
		} else if (ResourceUtil.getId(context, "id", "forgetPasswd") == id) {
			ToastUtil.showLongToast(context,"请联系客服处理");
		} else if (ResourceUtil.getId(context, "id", "loginBtn") == id) {
			// The login button's parent must hold both input fields. An empty account or password
			// stops with a toast; otherwise the request is sent and its result is handled by
			// LoginResultCallback.
			LinearLayout left= (LinearLayout) v.getParent();
			EditText et_account = (EditText) left.findViewById(ResourceUtil.getId(context, "id",
					"et_account"));
			EditText et_passwd = (EditText) left.findViewById(ResourceUtil.getId(context,"id", "et_passwd"));
			String account = et_account.getText().toString();
			String password = et_passwd.getText().toString();
			if (account == null || account.isEmpty()) {
				ToastUtil.showShortToast(this.context, "请输入用户名");
			} else if (password == null || password.isEmpty()) {
				ToastUtil.showShortToast(this.context, "请输入密码");
			} else {
				AccountManager.getInstance().login(this.context, account,password, this.callback);
			}
		} else if (ResourceUtil.getId(context, "id", "quickLogin") == id) {
			// Quick login needs no typed input; on success the callback shows the returned account
			// and password, then logs in with them.
			AccountManager.getInstance().requestChallenge(this.context, this.callback);
		} else if (ResourceUtil.getId(context, "id", "register") == id) {
			dialog.dismiss();
			new RegisterDialog().show(this.context, this.callback, this.listener);
		}

	}



}
