/*
 * Robolectric tests that open account dialogs through HYSDK.show and drive them with the
 * HostExample helpers, which find views by resource name. Requests go over HTTP to the account
 * server named by the HY_SERVER_URL meta-data, which several tests swap at runtime to force
 * failures. Listener callbacks are saved as strings in results, and each test compares the exact
 * list. Because requests finish on other threads, waitFor polls until a result arrives before
 * asserting.
 */
package com.android.account.net;

import static example.HostExample.click;
import static example.HostExample.id;
import static example.HostExample.type;
import static example.HostExample.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.sdk.lg.port.HYSDK;
import com.android.sdk.lg.port.LoginSDKListener;
import com.android.sdk.port.PlatformInfoStore;
import com.quicksdk.apiadapter.hongyou.ChannelTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The HY account dialogs, from HYSDK.show, against the account server stand-in. */
public class AccountDialogsTest extends ChannelTestBase {
	/**
	 * Each entry reads "login|logout code account userId", so a later split(" ") gives the code at
	 * index 1 and the account at index 2.
	 */
	private final List<String> results = new ArrayList<String>();
	private final LoginSDKListener listener = new LoginSDKListener() {
		@Override
		public void onLoginCompleted(int code, String account, String userId) {
			results.add("login " + code + " " + account + " " + userId);
		}

		@Override
		public void onLogoutCompleted(int code, String account, String userId) {
			results.add("logout " + code + " " + account + " " + userId);
		}
	};

	/**
	 * Returns whatever dialog was shown last, which is the one opened by this show call.
	 */
	private Dialog show(int type) {
		new HYSDK().show(activity, type, listener);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Resolves the view id by name in the dialog's resources, then reads its current text.
	 */
	private static String text(Dialog dialog, String name) {
		return ((TextView) dialog.findViewById(id(dialog, name))).getText().toString();
	}

	/**
	 * Checks the login dialog's order of checks: empty account first, then empty password, then a
	 * wrong password reported by the server, then success. The expected result uses account[0] as
	 * the account and account[1] as the user id, and SessionInfo ends up holding the account name.
	 */
	@Test
	public void accountLoginChecksItsFieldsThenLogsIn() throws Exception {
		String[] account = registerAccount(activity, "secret4");
		Dialog dialog = show(0);
		type(dialog, "et_account", "");
		click(dialog, "loginBtn");
		toast("请输入用户名");
		type(dialog, "et_account", account[0]);
		type(dialog, "et_passwd", "");
		click(dialog, "loginBtn");
		toast("请输入密码");
		type(dialog, "et_passwd", "wrong4");
		click(dialog, "loginBtn");
		toast("登录失败");
		type(dialog, "et_passwd", "secret4");
		click(dialog, "loginBtn");
		// The login answer comes asynchronously, so results is polled rather than read at once.
		waitFor(() -> !results.isEmpty());
		assertEquals(Arrays.asList("login 0 " + account[0] + " " + account[1]), results);
		assertFalse(dialog.isShowing());
		assertEquals(account[0], SessionInfo.getUserId());
	}

	/**
	 * Quick login makes a new account and logs in. Its toast must show that same account name and
	 * a password of exactly six digits.
	 */
	@Test
	public void quickLoginShowsTheNewAccountThenLogsIn() throws Exception {
		click(show(0), "quickLogin");
		waitFor(() -> !results.isEmpty());
		String[] login = results.get(0).split(" ");
		assertEquals("0", login[1]);
		assertTrue(ShadowToast.getTextOfLatestToast().matches("您的账号是:" + login[2] + " , 密码是:\\d{6} ,请牢记"));
	}

	/**
	 * Register checks run in this order: account, password, confirm, length 6 to 8 ("abc12" has
	 * five characters, so it fails), then the match between both entries. A mismatch also clears
	 * the password field.
	 */
	@Test
	public void registerChecksItsFieldsThenRegistersAndLogsIn() throws Exception {
		click(show(0), "register");
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, "register");
		toast("请输入用户名");
		// The nanoTime suffix keeps the name from clashing with accounts left by earlier runs.
		String name = "reg" + System.nanoTime() % 100000;
		type(dialog, "et_register_account", name);
		click(dialog, "register");
		toast("请输入密码");
		type(dialog, "et_register_passwd", "abc12");
		click(dialog, "register");
		toast("请确认密码");
		type(dialog, "et_register_passwd_confirm", "abc12");
		click(dialog, "register");
		toast("请确认密码长度为6-8位");
		type(dialog, "et_register_passwd", "abc123");
		type(dialog, "et_register_passwd_confirm", "abc124");
		click(dialog, "register");
		toast("两次密码输入不一致,请重新输入密码");
		assertEquals("", text(dialog, "et_register_passwd"));
		type(dialog, "et_register_passwd", "abc123");
		type(dialog, "et_register_passwd_confirm", "abc123");
		click(dialog, "register");
		waitFor(() -> !results.isEmpty());
		assertTrue(results.get(0).startsWith("login 0 " + name + " "));
		assertFalse(dialog.isShowing());

		// Registering the same name a second time must fail on the server side.
		click(show(0), "register");
		Dialog again = ShadowDialog.getLatestDialog();
		type(again, "et_register_account", name);
		type(again, "et_register_passwd", "abc123");
		type(again, "et_register_passwd_confirm", "abc123");
		click(again, "register");
		toast("注册失败");
	}

	/**
	 * The change-password dialog reuses the register field ids: account, old password, new
	 * password. The length check runs before the same-as-old check, which runs before the server's
	 * check of the old password.
	 */
	@Test
	public void changePasswordChecksThenLogsInWithTheNewPassword() throws Exception {
		String[] account = registerAccount(activity, "old123");
		click(show(0), "changePasswd");
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, "et_register_account", account[0]);
		type(dialog, "et_register_passwd", "old123");
		type(dialog, "et_register_passwd_confirm", "new12");
		click(dialog, "register");
		toast("请确认密码长度为6-8位");
		type(dialog, "et_register_passwd_confirm", "old123");
		click(dialog, "register");
		toast("新密码与旧密码相同");
		type(dialog, "et_register_passwd", "bad123");
		type(dialog, "et_register_passwd_confirm", "new123");
		click(dialog, "register");
		toast("原密码错误");
		// An account the server does not know gives the generic failure toast, not the
		// wrong-password one.
		type(dialog, "et_register_account", "nobody" + System.nanoTime());
		type(dialog, "et_register_passwd", "old123");
		click(dialog, "register");
		toast("修改失败");
		type(dialog, "et_register_account", account[0]);
		click(dialog, "register");
		// Success logs in with the same user id and closes the dialog.
		waitFor(() -> !results.isEmpty());
		assertEquals(Arrays.asList("login 0 " + account[0] + " " + account[1]), results);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	/**
	 * init loads this device's accounts in the background, so the test waits until AccountStore
	 * holds the new one before opening the drop-down.
	 */
	@Test
	public void dropDownOfDeviceAccountsFillsAccountAndPassword() throws Exception {
		String[] account = registerAccount(activity, "drop12");
		new HYSDK().init(activity, "game_1001");
		waitFor(() -> AccountStore.getAccounts().containsKey(account[0]));
		Dialog dialog = show(0);
		type(dialog, "et_account", "");
		type(dialog, "et_passwd", "");
		click(dialog, "showMore");
		// Robolectric keeps the most recently shown PopupWindow, which is the account list opened
		// by showMore.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		int position = 0;
		// Finds the row whose adapter item is the registered account, since other stored accounts
		// may come before it.
		while (!account[0].equals(list.getAdapter().getItem(position))) {
			position++;
		}
		// Picking a row fills both fields and closes the popup.
		list.performItemClick(null, position, position);
		assertEquals(account[0], text(dialog, "et_account"));
		assertEquals("drop12", text(dialog, "et_passwd"));
		assertFalse(popup.isShowing());
	}

	/**
	 * passwdStatus switches the password field between plain text and password input on each
	 * click. The register dialog's second eye shows its password field, and the first eye's tag
	 * reads "open". Back buttons on register and change dialogs return to the login dialog.
	 */
	@Test
	public void eyeTogglesForgetToastsAndBackReturnsToLogin() throws Exception {
		Dialog dialog = show(0);
		TextView passwd = (TextView) dialog.findViewById(id(dialog, "et_passwd"));
		click(dialog, "passwdStatus");
		assertEquals(InputType.TYPE_CLASS_TEXT, passwd.getInputType());
		click(dialog, "passwdStatus");
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, passwd.getInputType());
		click(dialog, "forgetPasswd");
		toast("请联系客服处理");

		click(dialog, "register");
		Dialog register = ShadowDialog.getLatestDialog();
		click(register, "register_passwd_eye_2");
		assertEquals(InputType.TYPE_CLASS_TEXT,
				((TextView) register.findViewById(id(register, "et_register_passwd"))).getInputType());
		assertEquals("open", register.findViewById(id(register, "register_passwd_eye_1")).getTag());
		click(register, "registerBackToLogin");
		assertFalse(register.isShowing());
		click(ShadowDialog.getLatestDialog(), "changePasswd");
		Dialog change = ShadowDialog.getLatestDialog();
		assertEquals("修改密码", text(change, "titleTv"));
		click(change, "registerBackToLogin");
		assertFalse(change.isShowing());
		// The id is looked up through the change dialog, but the view is searched in the login
		// dialog shown after it closed.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(id(change, "loginBtn")) != null);
	}

	/**
	 * Three timeout cases with a 30-second loading countdown. After 10 seconds it shows 20, and at
	 * 30 it closes and opens the retry dialog.
	 */
	@Test
	public void loadingTimesOutIntoRetryWhichSendsAgain() throws Exception {
		String[] account = registerAccount(activity, "retry1");
		String url = PlatformInfoStore.getMetaData("HY_SERVER_URL");
		// Port 1 on loopback has nothing listening, so the request fails and the countdown runs
		// out.
		setMetaData("HY_SERVER_URL", "http://127.0.0.1:1/hy/");
		Dialog dialog = show(0);
		type(dialog, "et_account", account[0]);
		type(dialog, "et_passwd", "retry1");
		click(dialog, "loginBtn");
		Dialog loading = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("20", text(loading, "lodingRemainTime"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertFalse(loading.isShowing());
		Dialog retry = ShadowDialog.getLatestDialog();
		assertEquals("联网失败,是否重试?", text(retry, "noticeText"));
		// The address is restored before the retry, so the resent request reaches the working
		// server and logs in.
		setMetaData("HY_SERVER_URL", url);
		click(retry, "deleteBtn");
		waitFor(() -> !results.isEmpty());
		assertEquals(Arrays.asList("login 0 " + account[0] + " " + account[1]), results);

		// register answers, then the login that follows it times out: one countdown, one retry dialog
		results.clear();
		click(show(0), "register");
		Dialog register = ShadowDialog.getLatestDialog();
		String name = "to12_" + System.nanoTime() % 100000;
		type(register, "et_register_account", name);
		type(register, "et_register_passwd", "retry12");
		type(register, "et_register_passwd_confirm", "retry12");
		// performClick directly, then the address is broken at once, so register still succeeds
		// and only the login that follows it fails.
		register.findViewById(id(register, "register")).performClick();
		setMetaData("HY_SERVER_URL", "http://127.0.0.1:1/hy/");
		waitFor(() -> !register.isShowing());
		// 31 seconds is past the 30-second countdown, so any retry dialog has had time to appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		List<Dialog> retries = new ArrayList<Dialog>();
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.isShowing() && shown.findViewById(id(shown, "noticeText")) != null) {
				retries.add(shown);
			}
		}
		// Exactly one showing retry dialog, not one per request.
		assertEquals(1, retries.size());
		setMetaData("HY_SERVER_URL", url);
		click(retries.get(0), "deleteBtn");
		waitFor(() -> !results.isEmpty());
		// Waiting past another full countdown shows that the retried login does not report twice.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(1, results.size());
		assertTrue(results.get(0).startsWith("login 0 " + name + " "));
		assertFalse(retries.get(0).isShowing());

		// the answer comes in the countdown's last second: it logs in, and no retry dialog opens
		results.clear();
		// Port 0 takes a free port, and the backlog of 1 admits the single login connection. The
		// server holds its answer until the countdown reads 1.
		try (ServerSocket late = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			setMetaData("HY_SERVER_URL", "http://127.0.0.1:" + late.getLocalPort() + "/hy/");
			Dialog again = show(0);
			type(again, "et_account", "late1");
			type(again, "et_passwd", "late12");
			click(again, "loginBtn");
			Dialog lateLoading = ShadowDialog.getLatestDialog();
			try (Socket socket = late.accept()) {
				while (!"1".equals(text(lateLoading, "lodingRemainTime"))) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				}
				String body = "{\"result\":0,\"account\":\"late1\",\"userid\":\"7\"}";
				// Content-Length uses body.length(), which matches the UTF-8 byte count only
				// because the body is plain ASCII.
				socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes("UTF-8"));
				waitFor(() -> !results.isEmpty());
				// Two more seconds cover the countdown's end; the late answer must have stopped
				// it, so no retry dialog opens.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			}
		}
		setMetaData("HY_SERVER_URL", url);
		assertEquals(Arrays.asList("login 0 late1 7"), results);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * A non-JSON request is reported through the callback with result -1. It is checked right
	 * away, without waiting.
	 */
	@Test
	public void requestThatIsNotJsonReportsAFailure() {
		List<Integer> codes = new ArrayList<Integer>();
		RequestSender.sendRequest(activity, "9", "not json", (code, result, name, id, pw) -> codes.add(result));
		assertEquals(Arrays.asList(-1), codes);
	}

	/**
	 * Logout with no session gives code 1 and nulls. show without a type reuses the last type,
	 * here 1, shown by the orange 0xFFEF6C00 background. After a login, logout reports code 0 with
	 * that account and user id.
	 */
	@Test
	public void hysdkLogoutFollowsTheSessionAndShowReusesTheLastType() throws Exception {
		SessionInfo.setUserId(null);
		SessionInfo.setToken(null);
		new HYSDK().logout(activity, listener);
		show(1).dismiss();
		new HYSDK().show(activity, listener);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		assertEquals(0xFFEF6C00, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		String[] account = registerAccount(activity, "out123");
		type(dialog, "et_account", account[0]);
		type(dialog, "et_passwd", "out123");
		click(dialog, "loginBtn");
		waitFor(() -> results.size() == 2);
		new HYSDK().logout(activity, listener);
		assertEquals(Arrays.asList("logout 1 null null", "login 0 " + account[0] + " " + account[1],
				"logout 0 " + account[0] + " " + account[1]), results);
	}
}
