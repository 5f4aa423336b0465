package com.android.account.net;

class LoginResultCallback implements AccountCallback {
	final LoginDialog loginDialog;
	@Override
	public void onAccountResult(String result, int type, String userId, String userToken, String name) {
		if (LoadingDialog.getDialog() != null) {
			LoadingDialog.getDialog().dismiss();
		}
			if (type == 0) {
			if (result == null || "" == result) {
				return;
			}
			if(result.equals("10") ){
				ToastUtil.showShortToast(loginDialog.context,"修改密码成功");
				if (ChangePasswordDialog.dialog != null) {
					ChangePasswordDialog.dialog.dismiss();
				}
				AccountManager.getInstance().login(loginDialog.context, userId, name, loginDialog.callback );
				return;
			}
			if (result.equals("9")) {
				loginDialog.dialog.dismiss();
				SessionInfo.setUserId(userId);
				SessionInfo.setToken(userToken);
				loginDialog.listener.onLoginCompleted(type, userId,userToken);
				return;
			}
			if (result.equals("11")){
				if(result != null && "" != result && result.equals("11"))
				{
					String sb = String.format("您的账号是:%s , 密码是:%s ,请牢记",
							userId,name);
					ToastUtil.showLongToast(loginDialog.context,sb);
				}
				AccountManager.getInstance().login(loginDialog.context, userId, name, loginDialog.callback );
				return;
			}
			if (result.equals("8")) {
				if (RegisterDialog.dialog != null) {
					RegisterDialog.dialog.dismiss();
				}
				AccountManager.getInstance().login(loginDialog.context, userId, name, loginDialog.callback);

				return;
			}
			if (result.equals("12")) {

				return;
			}
			return;
		}
		if (result == null || "" == result || type == 0) {
			return;
		}
		if("8".equals(result)){
			ToastUtil.showShortToast(loginDialog.context,"注册失败");
		}else if("9".equals(result)){
			ToastUtil.showShortToast(loginDialog.context,"登录失败");
		}else if("11".equals(result)){

		}else if("10".equals(result)){
			if(1 == type){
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
