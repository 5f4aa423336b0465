/*
 * Connects the shared SDK port layer to the GP SDK. A single lazily created instance handles
 * initialization after a splash screen, login, role upload, payment, logout and exit through GP
 * API calls. Results come back through listener callbacks. Initialization is chained: initialize
 * starts the splash activity, and only a message sent back through the Messenger triggers
 * initializeInternal, which initializes the GP SDK and reports through the InitListener. Payment
 * reads role data from the inherited mRoleBean and reports through the inherited mPayListener, so
 * both must be set before pay is called.
 */
package com.android.sdk.ext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.android.sdk.port.ExitGameListener;
import com.android.sdk.port.InitInfo;
import com.android.sdk.port.InitListener;
import com.android.sdk.port.LoginListener;
import com.android.sdk.port.PayInfo;
import com.android.sdk.port.PlatformInfoStore;
import com.android.sdk.port.RoleBean;
import com.android.sdk.port.SDKPaybase;
import com.android.sdk.util.SDKDebug;
import com.android.sdk.util.UnitUtil;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

/**
 * GP 渠道接入实现类
 * 
 */

public class ThirdPayRealize_GP extends SDKPaybase
{
	
	/** 唯一的实例对象 */
	private static ThirdPayRealize_GP mInstance;
	
	
	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static ThirdPayRealize_GP getInstance()
	{
		// The instance is created lazily on the first call, and every later call returns the same
		// object; since the constructor is private, this is the only way to obtain one.
		if(mInstance==null)
		{
			mInstance = new ThirdPayRealize_GP();
		}
		
		return mInstance;
	}
	
	/**
	 * 构造函数，私有化
	 */
	private ThirdPayRealize_GP()
	{
	}
	
	/**
	 * 初始化接口，先显示闪屏，闪屏结束后再初始化 SDK
	 * 
	 * @param activity
	 * @param initInfo
	 * @param initListener
	 */
	@Override
	public void initialize(final Activity activity,final InitInfo initInfo,final InitListener initListener)
	{
		
		final int orientation = initInfo.getOrientation();
		
		// The splash screen receives the orientation, a resource name, a display time passed as a
		// long, and a Messenger; SplashActivity reads these extras.
		Intent intent = new Intent(activity,SplashActivity.class);
		intent.putExtra("resId", "hy_splash_land");
		intent.putExtra("orientation", orientation);
		intent.putExtra("time", 3000l);
		// The Handler is bound to the activity's main looper, so handleMessage, and with it SDK
		// initialization, runs on the UI thread. Any message that arrives starts initialization,
		// whatever its content.
		intent.putExtra("messenger", new Messenger(new Handler(activity.getMainLooper()){

			@Override
			public void handleMessage(Message msg)
			{
				SDKDebug.rlog("ThirdPayRealize_GP.initialize(): init start");
				initializeInternal(activity, initInfo, initListener);
			}
		}));
		
		// This returns at once, so initialization has not happened when initialize returns; the
		// listener is called later from the GP init callback.
		activity.startActivity(intent);


	}
	
	/**
	 * 初始化接口
	 * 
	 * @param activity
	 * @param initInfo
	 * @param initListener
	 */
	private void initializeInternal(final Activity activity,final InitInfo initInfo, final InitListener initListener)
	{
		// The app id and key are read from metadata under these keys and passed to initSdk as
		// read, with no check here.
		String mAppId= PlatformInfoStore.getStringMetaData(activity, "GP_APP_ID");
		String mAppKey = PlatformInfoStore.getStringMetaData(activity, "GP_APP_KEY");

		GPApiFactory.getGPApi().initSdk(activity, mAppId, mAppKey, new IGPSDKInitObsv() {
			@Override
			public void onInitFinish(GPSDKInitResult mResult) {
				SDKDebug.rlog("GPSDKInitResult mInitErrCode: " + mResult.mInitErrCode);
				SDKDebug.rlog("loginToken present: " + (GPApiFactory.getGPApi().getLoginToken() != null));
				//mResult.mInitErrCode是结果码
				if( (initListener != null) && (initInfo != null))
				{
					String desString = "";
					// Maps the GP init code to the listener status: 0 reports 0, and codes 1 to 3
					// (network, config, update needed) report -1. Any other code reaches default,
					// which makes no listener call at all.
					switch (mResult.mInitErrCode) {
						case 0:
							desString = "init success";
							SDKDebug.rlog(desString);
							initListener.initCompleted(0,initInfo);
							break;
						case 1:
							desString = "onInitFinish(): GPInitErrorCodeNet";
							SDKDebug.relog(desString);
							initListener.initCompleted(-1,initInfo);
							break;
						case 2:
							desString = "onInitFinish(): GPInitErrorCodeConfig";
							SDKDebug.relog(desString);
							initListener.initCompleted(-1,initInfo);
							break;
						case 3:
							desString = "onInitFinish(): GPInitErrorCodeNeedUpdate";
							SDKDebug.relog(desString);
							initListener.initCompleted(-1,initInfo);
							break;
						default:
							break;
					}
				}
				else
				{
					// With a null listener or null init info nothing can be reported, so the
					// result is only logged.
					SDKDebug.relog("initListener = "+initListener+"initInfo = "+initInfo);
				}

			}
		});
	}
	
	/**
	 * 显示登录页
	 * 
	 * @param activity
	 * @param loginListener
	 */
	@Override
	public void show(final Activity activity,final LoginListener loginListener)
	{
		// Login runs against the Application rather than the Activity. Code 0 fetches the login
		// uin and builds the user id by prefixing gp_, so uin 12345 becomes gp_12345; getHYUserId
		// receives that id together with the listener. Code 1 reports 1 with a null uid and token,
		// and other codes report nothing.
		GPApiFactory.getGPApi().login(activity.getApplication(), new IGPUserObsv() {
			@Override
			public void onFinish(GPUserResult result) {
				switch (result.mErrCode) {
					case 0: {
							final String uin = GPApiFactory.getGPApi().getLoginUin();
							String mUserId = "gp_" + uin;
							SDKDebug.rlog("login success, uid = " + mUserId);
						    getHYUserId(activity,mUserId,loginListener);
						break;
					}
					case 1: {
							SDKDebug.relog("login failed");
							loginListener.onLoginCompleted(1, null, null);
						break;
					}
					default:
						break;
				}
			}
		});

	}
	
	/*
     *上传游戏角色信息
     */
	@Override
	public void enterGame(RoleBean roleBean) {
		// The superclass receives the role first. The upload below uses type 100 and only logs its
		// outcome, so callers get no result.
		super.enterGame(roleBean);
		int enterUpload = 100;
		final GPSDKPlayerInfo playerInfo = toPlayerInfo(roleBean, enterUpload);
		GPApiFactory.getGPApi().uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
			@Override
			public void onUploadFinish(GPUploadPlayerInfoResult result) {
				if (result.mResultCode == 0) {
					SDKDebug.rlog("upload success");
				}else {
					SDKDebug.relog("upload failed");
				}

			}
		});

    }
	
	/**
	 * 支付
	 * 
	 * @param activity
	 * @param payInfo
	 */
	@Override
	public void pay(final Activity activity,final PayInfo payInfo)
	{
		
		GPSDKGamePayment payParam = new GPSDKGamePayment();
        payParam.mItemName = payInfo.getWaresname();
        payParam.mPaymentDes = payInfo.getWaresname();//商品名description
        // The price arrives as a string and UnitUtil converts it to a float amount.
        payParam.mItemPrice = UnitUtil.strYuan2FloatYuan(payInfo.getPrice()); //商品价格单位RMB元
        payParam.mItemCount = 1;//商品个数
        payParam.mCurrentActivity = activity;//当前的activity实例
        payParam.mSerialNumber = payInfo.getOrderid();//传入游戏方的订单号码
        payParam.mItemId = "1";//商品id
        payParam.mReserved = payInfo.getOrderId(); // 游戏透传字段
        // mRoleBean comes from the superclass; if it is null, these getters throw before buy is
        // reached.
        payParam.mPlayerId = mRoleBean.getRoleId();//游戏服务器玩家id
        payParam.mPlayerNickName = mRoleBean.getRoleName(); //游戏角色姓名
        payParam.mServerId = mRoleBean.getServerId();//游戏区的id
        payParam.mServerName = mRoleBean.getServerName();//游戏区的名字
        payParam.mRate = 200.0f;//游戏货币与人民币（圆）的兑换比例
		SDKDebug.rlog("payParam = " +  payParam);
        // The result arrives asynchronously, and a null result is ignored. Code 4 (cancel) reports
        // -2. Code 0 reports nothing here and calls verifytPayResult instead. Codes 3, 6 and 7
        // only log, and every other code, including unknown ones, reports -1.
        GPApiFactory.getGPApi().buy(payParam, new IGPPayObsv() {
			@Override
			public void onPayFinish(GPPayResult payResult) {
				if (payResult!=null)
                switch (payResult.mErrCode)
                {
                    case -1:
                        SDKDebug.relog("pay callback: GPSDKPayResultNotLogined");
						mPayListener.onCompleted(-1,payInfo);
                        break;
                    case 0:
                    	SDKDebug.rlog("pay callback: success");
						// 支付成功后通过验证订单的方式确认结果
						verifytPayResult(activity);
                       break;

					case -2:
						SDKDebug.relog("pay callback: GPSDKPayResultParamWrong");
						mPayListener.onCompleted(-1,payInfo);
						break;

					case 3:
						 SDKDebug.rlog("pay callback: GPSDKPayResultCodePayHadFinished");
						 break;
					case 2:
						SDKDebug.relog("pay callback: GPSDKPayResultCodeNotEnough");
						mPayListener.onCompleted(-1,payInfo);
						 break;
					case 5:
						SDKDebug.relog("pay callback: GPSDKPayResultCodeServerError");
						mPayListener.onCompleted(-1,payInfo);
						 break;
					case 4:
						SDKDebug.rlog("pay callback: GPSDKPayResultCodeCancel");
						mPayListener.onCompleted(-2,payInfo);
						 break;
					case 1:
						SDKDebug.relog("pay callback: GPSDKPayResultCodePayForbidden");
						mPayListener.onCompleted(-1,payInfo);
						 break;
					case 1000:
						SDKDebug.relog("pay callback: GPSDKPayResultCodeOtherError");
						mPayListener.onCompleted(-1,payInfo);
						 break;
					case 6:
						SDKDebug.relog("pay callback: GPSDKPayResultCodePayBackground");
						break;
					case 7:
						SDKDebug.rlog("pay callback: GPSDKPayResultCodeBackgroundSucceed");
						break;
					case 8:
						SDKDebug.relog("pay callback: GPSDKPayResultCodeBackgroundTimeOut");
						mPayListener.onCompleted(-1,payInfo);
						break;
					case 9:
						SDKDebug.relog("pay callback: GPSDKPayResultCodeLoginOutofDate");
						mPayListener.onCompleted(-1,payInfo);
						 break;
					default:
						SDKDebug.relog("pay callback: unknown error");
						mPayListener.onCompleted(-1,payInfo);
						break;
                }
			}
		});

	}
	
	/**
	 * 退出账号
	 * 
	 * @param activity
	 * @param logoutListener
	 */
	@Override
	public void logout(Activity activity,LoginListener logoutListener)
	{
		SDKDebug.rlog("logout");
        GPApiFactory.getGPApi().logout();
        // Success is reported right after GP logout is called, without waiting for any callback,
        // and the uid and token are always null.
        logoutListener.onLogoutCompleted(0, null, null);
	}
	
	/**
	 * 退出游戏
	 * 
	 * @param activity
	 * @param roleBean
	 * @param exitGameListener
	 */
	@Override
	public void exitGame(final Activity activity,RoleBean roleBean, final ExitGameListener exitGameListener)
	{
		// Exit code 1 reports pending exit 0 and then ends the game through exitGameImmly. Code 7
		// reports 1 and leaves the game running. Code 6 only logs and any other code does nothing,
		// so the listener may never be called.
		GPApiFactory.getGPApi().exit(new IGPExitObsv() {
			@Override
			public void onExitFinish(GPExitResult exitResult) {
				switch (exitResult.mResultCode) {
					case 1:
						exitGameListener.onPendingExit(0);
						exitGameImmly(activity);
						break;
					case 6:
						SDKDebug.relog("exitGame(): GPSDKExitResultCodeError");
						break;
					case 7:
						exitGameListener.onPendingExit(1);
						break;
					default:
						break;

				}
			}
		});
	}
	
	/**
	 * Shows a dialog that back presses and outside touches cannot dismiss; its only button ends
	 * the game through exitGameImmly.
	 */
	private void showLoginAlertDialog(final Activity activity)
	{
		SDKDebug.rlog("showLoginAlertDialog()");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		builder.setTitle("该游戏不支持账号切换，需要退出游戏切换帐号");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				exitGameImmly(activity);
			}
		});
		
		builder.show();
	}
	/*
     * 将游戏角色信息封装成GPSDKPlayerInfo
     */
	private GPSDKPlayerInfo toPlayerInfo(RoleBean roleBean, int type) {
		// Only the role id, nickname, server id and server name come from the RoleBean. Level,
		// balance, VIP level and party name are fixed, so the GP side always sees level 1, balance
		// 0, VIP 0 and an empty party name.
		GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
		gpsdkPlayerInfo.mType = type;
		//角色等级
		gpsdkPlayerInfo.mGameLevel = "1";
		//角色id
		gpsdkPlayerInfo.mPlayerId = roleBean.getRoleId();
		//角色昵称
		gpsdkPlayerInfo.mPlayerNickName = roleBean.getRoleName();
		//游戏内服务器ID
		gpsdkPlayerInfo.mServerId = roleBean.getServerId();
		//游戏内服务器名称
		gpsdkPlayerInfo.mServerName = roleBean.getServerName();
		//角色当前余额，如元宝
		gpsdkPlayerInfo.mBalance = 0.0f;
		//游戏vip等级
		gpsdkPlayerInfo.mGameVipLevel = "0";
		//公会名称
		gpsdkPlayerInfo.mPartyName = "";
		return gpsdkPlayerInfo;
	}
}
