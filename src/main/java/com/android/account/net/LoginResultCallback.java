/*
 * Handles every account result for one LoginDialog, and first closes any loading dialog. On
 * resultCode 0 it acts by request code: it may close the change-password or register dialog and
 * log in again with the returned credentials, or it finishes login by storing the session and
 * notifying the SDK listener. A non-zero resultCode only shows a toast for the matching request.
 */
package com.android.account.net;

class LoginResultCallback implements AccountCallback {
	final LoginDialog loginDialog;
	@Override
	public void onAccountResult(String requestCode, int resultCode, String username, String userId, String password) {
		if (LoadingDialog.getDialog() != null) {
			LoadingDialog.getDialog().dismiss();
		}
		if (resultCode == 0) {
			// A missing request code ends handling with no action.
			if (requestCode == null || "" == requestCode) {
				return;
			}
			if(requestCode.equals("10") ){
				ToastUtil.showShortToast(loginDialog.context,"修改密码成功");
				if (ChangePasswordDialog.dialog != null) {
					ChangePasswordDialog.dialog.dismiss();
				}
				// After a change, a new login with the returned username and password is sent
				// through this same callback.
				AccountManager.getInstance().login(loginDialog.context, username, password, loginDialog.callback );
				return;
			}
			if (requestCode.equals("9")) {
				loginDialog.dialog.dismiss();
				// Stores username through setUserId and userId through setToken before the SDK
				// listener hears of the login.
				SessionInfo.setUserId(username);
				SessionInfo.setToken(userId);
				loginDialog.listener.onLoginCompleted(resultCode, username,userId);
				return;
			}
			if (requestCode.equals("11")){
				if(requestCode != null && "" != requestCode && requestCode.equals("11"))
				{
					ToastUtil.showLongToast(loginDialog.context, String.format("您的账号是:%s , 密码是:%s ,请牢记",
							username, password));
				}
				AccountManager.getInstance().login(loginDialog.context, username, password, loginDialog.callback );
				return;
			}
			if (requestCode.equals("8")) {
				if (RegisterDialog.dialog != null) {
					RegisterDialog.dialog.dismiss();
				}
				AccountManager.getInstance().login(loginDialog.context, username, password, loginDialog.callback);

				return;
			}
			if (requestCode.equals("12")) {

				return;
			}
			return;
		}
		if (requestCode == null || "" == requestCode || resultCode == 0) {
			return;
		}
		if("8".equals(requestCode)){
			ToastUtil.showShortToast(loginDialog.context,"注册失败");
		}else if("9".equals(requestCode)){
			ToastUtil.showShortToast(loginDialog.context,"登录失败");
		}else if("11".equals(requestCode)){

		}else if("10".equals(requestCode)){
			// For the password-change request, resultCode 1 gets the wrong-old-password toast and
			// any other failure gets a generic one.
			if(1 == resultCode){
				ToastUtil.showShortToast(loginDialog.context,"原密码错误");
			}else{
				ToastUtil.showShortToast(loginDialog.context,"修改失败");
			}
		}
	}

	LoginResultCallback(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}
}
