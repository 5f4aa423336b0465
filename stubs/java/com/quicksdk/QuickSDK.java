/*
 * Keeps one shared instance whose six notifier fields start null; each setter replaces its
 * notifier and each getter returns the last one set.
 */
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the aggregator host's SDK object: it holds the six notifiers that the host sets
 * and that the channel adapter reports its results to.
 */
public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();

	/** Init, logout and exit results. */
	public interface Notifier {
		void onSuccess();

		void onFailed(String message, String trace);
	}

	/** Login and switch-account results. */
	public interface LoginNotifier {
		void onSuccess(UserInfo userInfo);

		void onCancel();

		void onFailed(String message, String trace);
	}

	/** Pay results. */
	public interface PayNotifier {
		void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

		void onCancel(String cpOrderId);

		void onFailed(String cpOrderId, String message, String trace);
	}

	private Notifier initNotifier;
	private LoginNotifier loginNotifier;
	private Notifier logoutNotifier;
	private PayNotifier payNotifier;
	private Notifier exitNotifier;
	private LoginNotifier switchAccountNotifier;

	public static QuickSDK getInstance() {
		return instance;
	}

	public Notifier getInitNotifier() {
		return initNotifier;
	}

	public void setInitNotifier(Notifier initNotifier) {
		this.initNotifier = initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public void setLoginNotifier(LoginNotifier loginNotifier) {
		this.loginNotifier = loginNotifier;
	}

	public Notifier getLogoutNotifier() {
		return logoutNotifier;
	}

	public void setLogoutNotifier(Notifier logoutNotifier) {
		this.logoutNotifier = logoutNotifier;
	}

	public PayNotifier getPayNotifier() {
		return payNotifier;
	}

	public void setPayNotifier(PayNotifier payNotifier) {
		this.payNotifier = payNotifier;
	}

	public Notifier getExitNotifier() {
		return exitNotifier;
	}

	public void setExitNotifier(Notifier exitNotifier) {
		this.exitNotifier = exitNotifier;
	}

	public LoginNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}

	public void setSwitchAccountNotifier(LoginNotifier switchAccountNotifier) {
		this.switchAccountNotifier = switchAccountNotifier;
	}
}
