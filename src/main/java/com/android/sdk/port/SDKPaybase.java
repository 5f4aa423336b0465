/*
 * Base class for channel implementations. Subclasses supply init, login, pay and logout, while
 * exit prompting and the shared completion helpers live here.
 */
package com.android.sdk.port;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.android.sdk.util.SDKDebug;

/**
 * 渠道实现的基类。SDKPay 在支付前设置当前订单、角色与支付回调。
 */
public abstract class SDKPaybase {

	/** 当前订单的支付回调 */
	protected PayListener mPayListener;

	/** 当前角色，enterGame 与支付时更新 */
	protected RoleBean mRoleBean;

	/** 当前订单 */
	protected PayInfo mPayInfo;

	public abstract void initialize(Activity activity, InitInfo initInfo, InitListener initListener);

	public abstract void show(Activity activity, LoginListener loginListener);

	public abstract void pay(Activity activity, PayInfo payInfo);

	public abstract void logout(Activity activity, LoginListener logoutListener);

	/**
	 * 进入游戏，记录角色信息
	 */
	public void enterGame(RoleBean roleBean) {
		mRoleBean = roleBean;
	}

	/**
	 * 退出游戏，请玩家确认：确定回调 0，取消回调 1
	 */
	public void exitGame(final Activity activity, RoleBean roleBean, final ExitGameListener exitGameListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Not cancelable, so the prompt can only be closed with one of its two buttons.
		builder.setCancelable(false);
		builder.setTitle("确定要退出游戏吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitGameListener.onPendingExit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitGameListener.onPendingExit(1);
			}
		});
		builder.show();
	}

	/**
	 * 渠道登录成功后完成登录，以 0 把用户回调给登录监听
	 */
	protected void getHYUserId(Activity activity, String userId, LoginListener loginListener) {
		SDKDebug.rlog("getHYUserId(): userId = " + userId);
		// The channel user id is passed as both the user name and the user id, with code 0.
		loginListener.onLoginCompleted(0, userId, userId);
	}

	/**
	 * 确认当前订单支付成功
	 */
	protected void verifytPayResult(Activity activity) {
		// Needs SDKPay.pay to have set mPayInfo and mPayListener first, and it reports success for
		// whichever order is current.
		SDKDebug.rlog("verifytPayResult(): orderId = " + mPayInfo.getOrderId());
		mPayListener.onCompleted(0, mPayInfo);
	}

	/**
	 * 立即退出：结束界面与进程
	 */
	protected void exitGameImmly(Activity activity) {
		activity.finish();
		// Killing the process ends it right after finish, so nothing after this call runs.
		Process.killProcess(Process.myPid());
	}
}
