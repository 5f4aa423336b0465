/*
 * Drives the channel adapter end to end inside a Robolectric test, playing the host app. run()
 * follows one fixed sequence: config and notifiers are set first, then each SDK step is called on
 * a single AdapterFactory, and after steps that may post work the main looper is idled so queued
 * callbacks reach the notifiers. Every notifier event goes through report(), which prints it and
 * appends it to received in arrival order. Dialog steps find widgets by resource name through id()
 * and act on them with type(), click() and answer().
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.android.sdk.port.PlatformInfoStore;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.hongyou.AdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AccountServer;

/**
 * The start: does the aggregator host's part, under Robolectric as Android's host. It starts the
 * account server stand-in, sets the host config and the six notifiers (each prints what it
 * receives), and through AdapterFactory alone runs application init, the activity lifecycle, SDK
 * init, login (typing and tapping in the dialog as a person would), role info, pay, logout and
 * exit (answering "cancel").
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	/** What the notifiers received, in order. */
	public static final List<String> received = new ArrayList<String>();

	/**
	 * AccountServer is started before anything else so the registration request made during login
	 * can reach it, and it is stopped only at the very end.
	 */
	@Test
	public void run() throws Exception {
		AccountServer server = startServer();
		Context app = RuntimeEnvironment.getApplication();
		// Config values and notifiers are set before the first adapter call, so any callback fired
		// by init or login is caught.
		AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "hongyou");
		AppConfig.getInstance().setConfigValue("appid", "game_1001");
		AppConfig.getInstance().setLandScape(true);
		setNotifiers();

		IAdapterFactory factory = new AdapterFactory();
		factory.adtActivity().onApplicationInit(app);
		// setup() takes the activity through create, start and resume, and the adapter's own
		// lifecycle hooks are then called by hand on that same activity.
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		Activity activity = controller.get();
		factory.adtActivity().onCreate(activity);
		factory.adtActivity().onStart(activity);
		factory.adtActivity().onResume(activity);
		System.out.println("channel SDK version " + factory.adtSdk().getChannelSdkVersion()
				+ "." + factory.adtSdk().getSdkSubVersion());

		factory.adtSdk().init(activity);
		// Lets anything that init posted to the main thread run before login starts.
		idle();

		factory.adtUser().login(activity);
		// The login dialog is whichever dialog was shown last, and its register button opens the
		// registration dialog, which then becomes the latest.
		Dialog login = ShadowDialog.getLatestDialog();
		click(login, "register");
		Dialog register = ShadowDialog.getLatestDialog();
		// Millis modulo 100000 keeps up to five digits, so a clock ending in 12345 gives
		// player12345, and repeated runs rarely reuse a name.
		type(register, "et_register_account", "player" + System.currentTimeMillis() % 100000);
		type(register, "et_register_passwd", "abc123");
		type(register, "et_register_passwd_confirm", "abc123");
		click(register, "register");
		// Login finishes only after the server replies, so this polls for a user instead of idling
		// once.
		waitFor(() -> factory.adtUser().getUserInfo(activity) != null);

		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("role_7");
		role.setGameRoleName("Archer");
		role.setServerID("s1");
		role.setServerName("Server One");
		factory.adtUser().setGameRoleInfo(activity, role, true);

		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp_" + System.currentTimeMillis());
		order.setGoodsName("Gem");
		order.setCount(60);
		order.setAmount(6.0);
		order.setExtrasParams("extras");
		// Pays 6.0 for 60 of the goods under the role just set, and the cp order id differs for
		// each millisecond.
		factory.adtPay().pay(activity, null, "6.0", order, role);
		idle();

		factory.adtUser().logout(activity);
		System.out.println("user after logout: " + factory.adtUser().getUserInfo(activity));

		factory.adtSdk().exit(activity);
		// Answers the exit prompt, expected to be the latest alert dialog, with its negative
		// button.
		answer(AlertDialog.BUTTON_NEGATIVE);

		factory.adtActivity().onPause(activity);
		factory.adtActivity().onStop(activity);
		factory.adtActivity().onDestroy(activity);
		server.stop();
	}

	/** Starts the account server stand-in on the port of the address that the manifest sets. */
	public static AccountServer startServer() throws Exception {
		return AccountServer.start(new URL(PlatformInfoStore.getMetaData("HY_SERVER_URL")).getPort());
	}

	/**
	 * Registers one printing notifier for each SDK event kind; the login and switch-account
	 * notifiers share one class and differ only in the name prefix of their reports.
	 */
	public static void setNotifiers() {
		QuickSDK sdk = QuickSDK.getInstance();
		sdk.setInitNotifier(new PrintingNotifier("init"));
		sdk.setLogoutNotifier(new PrintingNotifier("logout"));
		sdk.setExitNotifier(new PrintingNotifier("exit"));
		sdk.setLoginNotifier(new PrintingLoginNotifier("login"));
		sdk.setSwitchAccountNotifier(new PrintingLoginNotifier("switch account"));
		sdk.setPayNotifier(new QuickSDK.PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
				report("pay success: sdkOrderId=" + sdkOrderId + " cpOrderId=" + cpOrderId
						+ " extras=" + extrasParams);
			}

			@Override
			public void onCancel(String cpOrderId) {
				report("pay cancel: cpOrderId=" + cpOrderId);
			}

			@Override
			public void onFailed(String cpOrderId, String message, String trace) {
				report("pay failed: cpOrderId=" + cpOrderId + " message=" + message);
			}
		});
	}

	static class PrintingNotifier implements QuickSDK.Notifier {
		private final String name;

		PrintingNotifier(String name) {
			this.name = name;
		}

		@Override
		public void onSuccess() {
			report(name + " success");
		}

		@Override
		public void onFailed(String message, String trace) {
			report(name + " failed: " + message);
		}
	}

	static class PrintingLoginNotifier implements QuickSDK.LoginNotifier {
		private final String name;

		PrintingLoginNotifier(String name) {
			this.name = name;
		}

		@Override
		public void onSuccess(UserInfo user) {
			report(name + " success: uid=" + user.getUID() + " userName=" + user.getUserName());
		}

		@Override
		public void onCancel() {
			report(name + " cancel");
		}

		@Override
		public void onFailed(String message, String trace) {
			report(name + " failed: " + message);
		}
	}

	/**
	 * This is the single sink for all notifiers, so the console line and the received entry carry
	 * the same text.
	 */
	private static void report(String event) {
		System.out.println(event);
		received.add(event);
	}

	/** Runs what is due on the main looper, as the app's main thread would. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, while server answers arrive; at most 10 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms give the 10 s limit, and because the condition is checked before
		// each sleep, a condition that is already true returns without waiting.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		// A final check after the loop catches a condition that became true on the last idle, and
		// the error includes the latest toast text to help trace a failed request.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * getIdentifier returns 0 when the dialog's package has no id with that name.
	 */
	public static int id(Dialog dialog, String name) {
		Context context = dialog.getContext();
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static void type(Dialog dialog, String name, String text) {
		((TextView) dialog.findViewById(id(dialog, name))).setText(text);
	}

	/** Taps a button of the latest alert dialog. */
	public static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	/**
	 * Idling after the click lets handlers posted by the button run before the caller looks for
	 * the next dialog.
	 */
	public static void click(Dialog dialog, String name) {
		dialog.findViewById(id(dialog, name)).performClick();
		idle();
	}
}
