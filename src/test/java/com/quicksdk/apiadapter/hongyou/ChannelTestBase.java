package com.quicksdk.apiadapter.hongyou;

import static example.HostExample.click;
import static example.HostExample.type;
import static example.HostExample.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.android.account.net.AccountManager;
import com.quicksdk.utility.AppConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import example.HostExample;
import server.AccountServer;

/** The host's part for the tests: the server stand-in, the host config, the notifiers, an activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
	protected static AccountServer server;
	private static int accountSeq;
	protected final AdapterFactory factory = new AdapterFactory();
	protected Activity activity;

	@Before
	public void setUpHost() throws Exception {
		if (server == null) {
			server = HostExample.startServer();
		}
		AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "hongyou");
		AppConfig.getInstance().setConfigValue("appid", "game_1001");
		AppConfig.getInstance().setLandScape(true);
		HostExample.setNotifiers();
		HostExample.received.clear();
		setMetaData("HY_CHANNEL", channel());
		factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		factory.adtActivity().onCreate(activity);
	}

	/** The channel realization that the app is built with. */
	protected String channel() {
		return "AB";
	}

	/** Changes a manifest setting, as another build of the app would have it. */
	protected static void setMetaData(String name, String value) {
		Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData;
		metaData.putString(name, value);
	}

	/** Registers a new account from this device (request 8); returns {account, userid}. */
	protected static String[] registerAccount(Activity activity, String password) throws Exception {
		final String account = "user" + (++accountSeq) + "_" + System.nanoTime() % 100000;
		final String[] userId = new String[1];
		AccountManager.getInstance().register(activity, account, password, (code, result, name, id, pw) -> userId[0] = id);
		waitFor(() -> userId[0] != null);
		ShadowDialog.getLatestDialog().dismiss();
		return new String[] { account, userId[0] };
	}

	/** Waits until the latest toast shows the expected text. */
	protected static void toast(String expected) throws Exception {
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in through the channel's login dialog, as a person types and taps. */
	protected Dialog loginThroughDialog(String account, String password) throws Exception {
		factory.adtUser().login(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, "et_account", account);
		type(dialog, "et_passwd", password);
		click(dialog, "loginBtn");
		waitFor(() -> factory.adtUser().getUserInfo(activity) != null);
		return dialog;
	}
}
