/*
 * Three payment calls; no state.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Stand-in for the host's interface: payment. */
public interface IPayAdapter {
	String getPayParams();

	void pay(Activity activity, String sdkOrderId, String amount, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
