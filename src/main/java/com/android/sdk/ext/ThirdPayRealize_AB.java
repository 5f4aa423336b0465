/*
 * Adapter that connects the FenteNix payment SDK and HYSDK login to the SDKPaybase interface.
 * initialize sets up both SDKs and reports success at once, and show and logout pass HYSDK results
 * to the caller's LoginListener. pay builds signed order data and starts a FenteNix payment on the
 * main thread, then checks the returned signature. A single static instance is shared, and
 * whichever of getInstance or getYHInstance runs first fixes its channel: 0 by default, or 1.
 */
package com.android.sdk.ext;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.sdk.lg.port.HYSDK;
import com.android.sdk.lg.port.LoginSDKListener;
import com.android.sdk.port.InitInfo;
import com.android.sdk.port.InitListener;
import com.android.sdk.port.LoginListener;
import com.android.sdk.port.PayInfo;
import com.android.sdk.port.PlatformInfoStore;
import com.android.sdk.port.SDKPaybase;
import com.android.sdk.util.SDKDebug;
import com.android.sdk.util.StringTable;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.FenteNix;
import com.fentenix.sdk.main.FenteNixOrderUtils;

public class ThirdPayRealize_AB extends SDKPaybase {
	private static ThirdPayRealize_AB instance = null;
	private int channel;
	
	private ThirdPayRealize_AB(){}
	
	private ThirdPayRealize_AB(int channel){
		this.channel=channel;
	}
	
	/**
	 * If getYHInstance created the instance first, this returns that same object with channel 1.
	 */
	public static ThirdPayRealize_AB getInstance() {
		if(instance == null) {
			instance = new ThirdPayRealize_AB();
		}
		return instance;
	}
	
	public static ThirdPayRealize_AB getYHInstance() {
		if(instance == null) {
			instance = new ThirdPayRealize_AB(1);
		}
		return instance;
	}
	
	@Override
	public void initialize(Activity mActivity, InitInfo initInfo, InitListener listener) {
		String appid = PlatformInfoStore.getAB_APP_ID();
		FenteNix.init(mActivity, initInfo.getOrientation(), appid);
		new HYSDK().init(mActivity, initInfo.getAppid());
		// Reports status 0 at once, without waiting on either SDK.
		listener.initCompleted(0, null);
	}
	
	@Override
	public void show(final Activity mActivity, final LoginListener listener) {
		SDKDebug.log("ThirdPayRealize_AB.show(): channel = "+channel);
		new HYSDK().show(mActivity, channel, new LoginSDKListener() {
			
			@Override
			public void onLogoutCompleted(int statusCode, String account,
					String userid) {
				listener.onLogoutCompleted(statusCode, account, userid);
			}
			
			@Override
			public void onLoginCompleted(int statusCode, String account, String userid) {
				// Login results go with the HYSDK user id to getHYUserId rather than straight to
				// the listener; statusCode is not checked here.
				getHYUserId(mActivity,userid,listener);
			}
		});
	}


	/**
	 * Assembles the order: fixed ware id 1, the PayInfo price as a float, the given order id as
	 * the merchant order, and private info made of the PayInfo appid, a StringTable entry and the
	 * order id. The result is signed with privateKey.
	 */
	private String getTransdata(final PayInfo payInfo,String  cporderid,String appId,String privateKey){
		FenteNixOrderUtils orderUtils = new FenteNixOrderUtils();
		
		orderUtils.setAppid(appId);//商户应用ID
		orderUtils.setWaresid(1);//应用内的商品编码
		orderUtils.setPrice(Float.valueOf(payInfo.getPrice()));//商品的总金额
		orderUtils.setCporderid(cporderid);//商户订单ID
		orderUtils.setAppuserid(payInfo.getUserid());//用户在商户应用的唯一标识
		orderUtils.setWaresname(payInfo.getWaresname());//商品的显示名称
		orderUtils.setCpprivateinfo(payInfo.getAppid()+StringTable.getStringFromTable(new int[]{41})+payInfo.getOrderid());//商户私有信息
		// An empty notify URL is passed, so no notification address is set on the order.
		orderUtils.setNotifyurl("");//异步通知地址

		return orderUtils.getTransdata(privateKey);//私钥请妥善保管
	}

	@Override
	public void pay(final Activity mActivity,final PayInfo payInfo) {
		SDKDebug.log("ThirdPayRealize_AB.pay(): channel = "+channel);
		// Posting to a main-looper handler runs the payment on the UI thread even when pay is
		// called from another thread.
		new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				// The message's what is payInfo's type, so this check matches the message sent
				// below.
				if (payInfo.getType() == msg.what) {
					
					SDKDebug.log("FenteNix:start==");
					SDKDebug.log("getOrderId() = "+payInfo.getOrderId());
					SDKDebug.log("getAppkey() = "+payInfo.getAppkey());
					FenteNix.startPay(mActivity, getTransdata(payInfo, payInfo.getOrderId(), payInfo.getAppkey(), payInfo.getPrivatekey()),new IPayResultCallback() {
						@Override
						public void onPayResult(int resultCode, String signvalue, String resultInfo) {
							SDKDebug.log("ThirdPayRealize_AB.onPayResult(): resultCode = "+resultCode);
							// Result mapping: 0 with a valid signature goes to verifytPayResult; 0
							// with a failed check or any unlisted code reports -1; 2 reports -2; 4
							// reports nothing.
							switch(resultCode) {
							case 0:
								// 验证签名成功才算成功
								boolean payState = FenteNixOrderUtils.checkPayResult(signvalue,payInfo.getPublickey());
								SDKDebug.log("ThirdPayRealize_AB.onPayResult(): payState = "+payState);
								if(payState){
									verifytPayResult(mActivity);
								}else{
									mPayListener.onCompleted(-1, payInfo);
								}
								break;
							case 2:
								mPayListener.onCompleted(-2, payInfo);
								break;
							case 4:
								break;
							default:
								mPayListener.onCompleted(-1, payInfo);
								break;
							}
						}
					});
				}
			};
		}.sendEmptyMessage(payInfo.getType());
	}

	@Override
	public void logout(Activity activity, final LoginListener listener) {
		// Both callbacks forward to onLogoutCompleted, so a login event from HYSDK here is also
		// reported as a logout.
		new HYSDK().logout(activity, new LoginSDKListener() {
			
			@Override
			public void onLogoutCompleted(int statusCode, String account,
					String userid) {
				listener.onLogoutCompleted(statusCode, account, userid);
			}
			
			@Override
			public void onLoginCompleted(int statusCode, String account,
					String userid) {
				listener.onLogoutCompleted(statusCode, account, userid);
			}
		});
	}
}
