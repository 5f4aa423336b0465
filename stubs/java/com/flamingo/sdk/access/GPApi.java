package com.flamingo.sdk.access;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the GP channel SDK (sign-in and billing), which is not to be had. Init needs an
 * app id and key (else config error 2); login gives a user number once init succeeded (else 1);
 * buy needs a login (else -1) and answers unpaid (4, cancel) unless a test's own call to
 * setNextPayResult says otherwise; exit asks the person: exit (1) or stay (7); upload succeeds.
 */
public class GPApi {
	private Context initContext;
	private String loginUin;
	private String loginToken;
	private Integer nextPayResult;

	GPApi() {
	}

	public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
		boolean configured = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
		initContext = configured ? context : null;
		obsv.onInitFinish(new GPSDKInitResult(configured ? 0 : 2));
	}

	public void login(Context context, IGPUserObsv obsv) {
		if (initContext == null) {
			obsv.onFinish(new GPUserResult(1));
			return;
		}
		if (loginUin == null) {
			loginUin = String.valueOf(100000 + new Random().nextInt(900000));
		}
		loginToken = UUID.randomUUID().toString();
		obsv.onFinish(new GPUserResult(0));
	}

	public String getLoginUin() {
		return loginUin;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void logout() {
		loginUin = null;
		loginToken = null;
	}

	public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
		obsv.onUploadFinish(new GPUploadPlayerInfoResult(0));
	}

	/** For a test's own call only: the code that the next buy answers. */
	public void setNextPayResult(int code) {
		nextPayResult = code;
	}

	public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
		int code = -1;
		if (loginToken != null) {
			code = nextPayResult == null ? 4 : nextPayResult;
		}
		nextPayResult = null;
		obsv.onPayFinish(new GPPayResult(code));
	}

	public void exit(final IGPExitObsv obsv) {
		AlertDialog.Builder builder = new AlertDialog.Builder(initContext);
		builder.setCancelable(false);
		builder.setTitle("退出游戏？");
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				obsv.onExitFinish(new GPExitResult(1));
			}
		});
		builder.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				obsv.onExitFinish(new GPExitResult(7));
			}
		});
		builder.show();
	}
}
