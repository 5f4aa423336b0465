/*
 * Connects QuickSDK's init and exit calls to the SDKPay channel calls and turns their status-code
 * callbacks into calls on QuickSDK's init and exit notifiers. init builds an InitInfo from the
 * configured appid and the screen orientation. exit builds a RoleBean from the role data held in
 * CheckGameRoleInfo and ends the process once the channel confirms. An exception thrown while
 * starting either call is reported to ExCollector and sent to the Throwable overload of initFailed
 * or exitFailed, which logs the stack trace. One shared instance is handed out through a holder
 * class.
 */
package com.quicksdk.apiadapter.hongyou;

import android.app.Activity;
import android.util.Log;

import com.android.sdk.port.ExitGameListener;
import com.android.sdk.port.InitInfo;
import com.android.sdk.port.InitListener;
import com.android.sdk.port.RoleBean;
import com.android.sdk.port.SDKPay;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

	/**
	 * Static and copied from ActivityAdapter when the class initializes, so every adapter here
	 * logs under the same tag.
	 */
	static String logTag = ActivityAdapter.logTag;

	/**
	 * Nothing in this class reassigns it, so isShowExitDialog reports true.
	 */
	private boolean showExitDialog = true;

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * The JVM creates the instance on the first getInstance call, when this holder class is
	 * loaded, and class initialization runs only once.
	 */
	private static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();
	}

	/**
	 * Prints the trace into a StringWriter so the whole stack goes out as one error entry between
	 * the begin and end markers; UserAdapter uses it as well.
	 */
	public static void printThrowableInfo(Throwable e) {
		Log.e(logTag, "====printThrowableInfo begin====");
		StringWriter strWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(strWriter);
		e.printStackTrace(writer);
		Log.e(logTag, strWriter.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}

	/**
	 * 退出游戏，确认退出后结束进程
	 */
	@Override
	public void exit(Activity activity) {
		Log.d(logTag, "exit");
		try {
			// The role fields are read back from CheckGameRoleInfo, which
			// UserAdapter.setGameRoleInfo fills.
			RoleBean roleBean = new RoleBean();
			roleBean.setRoleId(CheckGameRoleInfo.getGameRoleID());
			roleBean.setRoleName(CheckGameRoleInfo.getGameRoleName());
			roleBean.setServerId(CheckGameRoleInfo.getServerID());
			roleBean.setServerName(CheckGameRoleInfo.getServerName());
			//调用SDK的exitGame，onPendingExit(int)的 statusCode=0 时回调退出成功并执行 System.exit(0)，
			//其他 statusCode 视为取消退出
			SDKPay.getInstance(activity).exitGame(activity, roleBean, new ExitGameListener() {
				@Override
				public void onPendingExit(int code) {
					switch (code) {
						case 0:
							exitSuccessed();
							// exitSuccessed runs first so the notifier hears of success before
							// System.exit(0) ends the process; in the other order no notification
							// would be sent.
							System.exit(0);
							break;
						default:
							exitFailed("exit cancel");
							break;
					}

				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			// Reports e.getMessage(), which can be null for an exception that has no message.
			exitFailed(e);
		}
	}

	public void exitFailed(String msg) {
		Log.e(logTag, "exit failed :" + msg);
		// With no exit notifier registered, the failure is only logged.
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK
					.getInstance()
					.getExitNotifier()
					.onFailed((msg == null ? "" : msg),
							"");
		}
	}

	public void exitFailed(Throwable e) {
		Log.e(logTag, "exit failed");
		printThrowableInfo(e);

		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(e.getMessage(), "");
		}

	}

	public void exitSuccessed() {
		Log.d(logTag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	@Override
	public String getChannelSdkVersion() {
		return "1.1.4";
	}

	@Override
	public String getSdkSubVersion() {
		return "1";
	}

	@Override
	public void init(Activity activity) {
		Log.d(logTag, "init");
		try {
			//调用SDK的init()方法，传递InitInfo和InitListener封装而成
			//可以在initCompleted(int)的回调中通过不同的 statusCode 判断是否成功或失败原因
			InitInfo initInfo = new InitInfo();
			initInfo.setAppid(AppConfig.getInstance().getConfigValue("appid"));
			// Landscape maps to 0 and portrait to 1, so isLandScape() true gives
			// setOrientation(0).
			int orientation = AppConfig.getInstance().isLandScape() ? 0 : 1;
			initInfo.setOrientation(orientation);

			SDKPay.getInstance(activity).init(initInfo, new InitListener() {
				@Override
				public void initCompleted(int code, InitInfo initInfo) {
					Log.d(logTag, "statusCode = " + code);
					// Only codes 0 and -1 reach a notifier; for example, -1 becomes
					// initFailed("code=-1").
					switch (code) {
						case 0:
							initSuccessed();
							break;
						case -1:
							initFailed("code=" + code);
							break;
					}
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}

	}

	public void initFailed(String msg) {
		Log.e(logTag, "init failed:" + msg);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK
					.getInstance()
					.getInitNotifier()
					.onFailed((msg == null ? "" : msg),
							"");
		}
	}

	public void initFailed(Throwable e) {
		Log.e(logTag, "init failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	public void initSuccessed() {
		Log.d(logTag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	/**
	 * Does nothing; this adapter does no update check.
	 */
	@Override
	public void checkUpdate(Activity activity) {

	}

	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

}
