/*
 * Process-wide entry point that forwards init, login, logout, pay, role and exit calls to one
 * channel implementation, chosen when the instance is first created. getInstance stores the
 * activity that init and pay use, while login, logout and exitGame use the activity passed to
 * them. The lifecycle hooks only log, except onDestroy, which drops the stored activity.
 */
package com.android.sdk.port;

import android.app.Activity;
import android.content.Intent;

import com.android.sdk.ext.ThirdPayRealize_AB;
import com.android.sdk.ext.ThirdPayRealize_GP;
import com.android.sdk.util.SDKDebug;

/**
 * SDK 入口，唯一实例。按 meta-data HY_CHANNEL（AB、YH 或 GP）选择渠道实现，
 * 记住最近传入的 activity，并把各调用交给渠道实现。
 */
public class SDKPay {
	private static SDKPay instance;

	private final SDKPaybase realize;
	private Activity activity;
	private int orderSeq;

	private SDKPay() {
		String channel = PlatformInfoStore.getMetaData("HY_CHANNEL");
		SDKDebug.rlog("SDKPay: channel = " + channel);
		// The channel is read only once: GP and YH each pick their own implementation, and any
		// other value, including a missing one, falls back to the default.
		if ("GP".equals(channel)) {
			realize = ThirdPayRealize_GP.getInstance();
		} else if ("YH".equals(channel)) {
			realize = ThirdPayRealize_AB.getYHInstance();
		} else {
			realize = ThirdPayRealize_AB.getInstance();
		}
	}

	public static synchronized SDKPay getInstance(Activity activity) {
		if (instance == null) {
			instance = new SDKPay();
		}
		// A null activity keeps the one stored before, so callers without an activity can still
		// get the instance.
		if (activity != null) {
			instance.activity = activity;
		}
		return instance;
	}

	public void init(InitInfo initInfo, InitListener initListener) {
		// Uses the stored activity, which is null after onDestroy until getInstance receives a new
		// one.
		realize.initialize(activity, initInfo, initListener);
	}

	public void login(Activity activity, LoginListener loginListener) {
		realize.show(activity, loginListener);
	}

	public void logout(Activity activity, LoginListener logoutListener) {
		realize.logout(activity, logoutListener);
	}

	/**
	 * 为订单生成 HY 订单号，带上 FenteNix 下单配置后交给渠道支付
	 */
	public void pay(PayInfo payInfo, RoleBean roleBean, PayListener payListener) {
		// Time in millis followed by a per-instance counter, so millis 1234567 on the first order
		// gives HY12345671.
		payInfo.setOrderId("HY" + System.currentTimeMillis() + (++orderSeq));
		payInfo.setAppkey(PlatformInfoStore.getMetaData("AB_APP_KEY"));
		payInfo.setPrivatekey(PlatformInfoStore.getMetaData("AB_PRIVATE_KEY"));
		payInfo.setPublickey(PlatformInfoStore.getMetaData("AB_PUBLIC_KEY"));
		// The order, role and listener are stored on the implementation before pay runs, because
		// verifytPayResult reads them later.
		realize.mPayInfo = payInfo;
		realize.mRoleBean = roleBean;
		realize.mPayListener = payListener;
		realize.pay(activity, payInfo);
	}

	public void createRole(String appid, String roleId) {
		SDKDebug.rlog("createRole(): appid = " + appid + ", roleId = " + roleId);
	}

	public void enterGame(Activity activity, RoleBean roleBean) {
		realize.enterGame(roleBean);
	}

	public void exitGame(Activity activity, RoleBean roleBean, ExitGameListener exitGameListener) {
		realize.exitGame(activity, roleBean, exitGameListener);
	}

	public void onCreate() {
		SDKDebug.log("SDKPay.onCreate(): " + activity);
	}

	public void onNewIntent(Intent intent) {
		SDKDebug.log("SDKPay.onNewIntent(): " + intent);
	}

	public void onRestart() {
		SDKDebug.log("SDKPay.onRestart()");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKDebug.log("SDKPay.onActivityResult(): requestCode = " + requestCode + ", resultCode = " + resultCode);
	}

	public void onStart() {
		SDKDebug.log("SDKPay.onStart()");
	}

	public void onResume() {
		SDKDebug.log("SDKPay.onResume()");
	}

	public void onPause() {
		SDKDebug.log("SDKPay.onPause()");
	}

	public void onStop() {
		SDKDebug.log("SDKPay.onStop()");
	}

	/** 界面销毁后不再持有它 */
	public void onDestroy() {
		SDKDebug.log("SDKPay.onDestroy()");
		activity = null;
	}
}
