/*
 * Bridges QuickSDK payments to SDKPay. pay caches the order on the singleton, builds a RoleBean
 * from CheckGameRoleInfo and a PayInfo from the order, then hands both to SDKPay. An asynchronous
 * listener maps the result code to paySuccessed, payCanceled or payFailed, and these report to
 * QuickSDK's pay notifier only when one is registered. Because the reporting methods read the
 * cached sdkOrderId and orderInfo, each result is reported against whichever order was stored most
 * recently.
 */
package com.quicksdk.apiadapter.hongyou;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.sdk.port.PayInfo;
import com.android.sdk.port.PayListener;
import com.android.sdk.port.RoleBean;
import com.android.sdk.port.SDKPay;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {
	private String sdkOrderId;
	private OrderInfo orderInfo;
	private String logTag = ActivityAdapter.logTag;
	
	public static PayAdapter getInstance(){
		return AdapterHolder.instance;
	}
	@Override
	public String getPayParams() {
		return null;
	}
	@Override
	public void pay(Activity activity, String sdkOrderId,String amount,final OrderInfo orderInfo,GameRoleInfo gameRoleInfo) {
		final String TAG = "pay";
		Log.d(logTag,TAG);
		if (null == orderInfo ){
			Log.e(logTag,TAG+" orderInfo is null error, return");
			// The cached order is cleared so that payFailed reports a null cp order id rather than
			// one from an earlier order.
			this.orderInfo = null;
			payFailed("没有订单信息");
			return;
		}
		this.sdkOrderId = sdkOrderId;
		this.orderInfo = orderInfo; //该异步接口需要缓存 orderinfo入口参数
		try {
			// Must come first, because the CheckGameRoleInfo getters below read the role info
			// stored here.
			CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
			RoleBean roleBean = new RoleBean();
			roleBean.setRoleId(CheckGameRoleInfo.getGameRoleID());
			roleBean.setRoleName(CheckGameRoleInfo.getGameRoleName());
			roleBean.setServerId(CheckGameRoleInfo.getServerID());
			roleBean.setServerName(CheckGameRoleInfo.getServerName());
			
			PayInfo payInfo = new PayInfo();
			// getOrderId prefers sdkOrderId and falls back to the cp order id when it is empty.
			// For example, sdkOrderId "" with cpOrderID "A1" gives "A1". The same value is also
			// passed as ext.
			payInfo.setCpOrderId(getOrderId());
			payInfo.setWaresname(orderInfo.getGoodsName());
			payInfo.setPrice(String.valueOf(orderInfo.getAmount()));
			payInfo.setAppid(AppConfig.getInstance().getConfigValue("appid"));
			payInfo.setUserid(CheckGameRoleInfo.getGameRoleID());
			payInfo.setExt(getOrderId());
			
			SDKPay.getInstance(activity).pay(payInfo,roleBean,new PayListener() {
				@Override
				public void onCompleted(int code, PayInfo info) {
					// 0 means success, -2 cancel and -1 failure; any other code sends no
					// notification at all.
					if (code == 0) {
						 paySuccessed();
					} else if (-2 == code) {
						 payCanceled();
					} else if (-1 == code) {
						 payFailed("code = "+code);
					}
				}
			});
		} catch (Exception e) {
			// Any exception while building or submitting the payment is reported under the PAY
			// node and then notified as a failure.
			ExCollector.reportError(e,ExNode.PAY);
			payFailed(e);
		}
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo,GameRoleInfo gameRoleInfo) {
		
	}

	public void paySuccessed(){
		Log.d(logTag, "pay success");
		if(QuickSDK.getInstance().getPayNotifier() != null){
			QuickSDK.getInstance().getPayNotifier().onSuccess(sdkOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}
	
	/**
	 * Safe when orderInfo or msg is null: a null msg is sent as an empty string and a null order
	 * as a null cp order id.
	 */
	public void payFailed(String msg){
		Log.e(logTag, "pay failed: " + msg);
		if(QuickSDK.getInstance().getPayNotifier() != null){
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? null : orderInfo.getCpOrderID(), msg == null ? "" : msg, "");
		}
	}
	
	/**
	 * The failure text is the throwable's own message, which may be null, and the cached orderInfo
	 * must be set.
	 */
	public void payFailed(Throwable error){
		Log.e(logTag, "pay failed");
		SdkAdapter.printThrowableInfo(error);
		if(QuickSDK.getInstance().getPayNotifier() != null){
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), error.getMessage(), "");
		}
	}
	
	public void payCanceled(){
		Log.d(logTag, "pay canceled");
		if(QuickSDK.getInstance().getPayNotifier() != null){
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}
	
	/**
	 * Builds the payment callback address by appending the channel type and product code, joined
	 * by a slash, to a fixed base.
	 */
	public String getCallbackURL(){
		StringBuilder sb = new StringBuilder();
		sb.append("http://callback.sdk.quicksdk.net/callback/");
		sb.append(AppConfig.getInstance().getChannelType()).append("/").append(AppConfig.getInstance().getProductCode());
		return sb.toString();
	}

	public String getOrderId(){
		return TextUtils.isEmpty(sdkOrderId) ? orderInfo.getCpOrderID() : sdkOrderId;
	}
	
	/**
	 * Omits the count when it is 1; for example, count 5 with goods name "Gem" gives "5Gem".
	 */
	public String getGoodsDes(){
		StringBuilder sb = new StringBuilder();
		sb.append(orderInfo.getCount() == 1 ? "" : orderInfo.getCount());
		sb.append(orderInfo.getGoodsName());
		return sb.toString();
	}

	/**
	 * Lazily creates the single PayAdapter on the first getInstance call; its logTag is copied at
	 * that moment.
	 */
	static class AdapterHolder {
		private AdapterHolder(){}
		static PayAdapter instance = new PayAdapter();
	}
}
