/*
 * Robolectric tests of the calls a host makes through the adapter factory on the AB channel, as
 * set in the manifest's meta-data. Host notifications are saved as strings in received and
 * compared as exact lists. Account and pay calls go to the test server, and pay results come from
 * FenteNix.setNextPayResult.
 */
package com.quicksdk.apiadapter.hongyou;

import static example.HostExample.answer;
import static example.HostExample.idle;
import static example.HostExample.received;
import static example.HostExample.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.util.Base64;

import com.android.account.net.AccountInfo;
import com.android.account.net.AccountStore;
import com.android.sdk.ext.ThirdPayRealize_AB;
import com.android.sdk.port.PlatformInfoStore;
import com.fentenix.sdk.main.FenteNix;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPairGenerator;
import java.util.Arrays;

/** The host-facing calls through AdapterFactory on the AB channel (the manifest's default). */
public class AbChannelTest extends ChannelTestBase {

	/**
	 * The application and log tag come from the manifest setup, and resources resolve by name.
	 * After onDestroy, getResId throws NullPointerException, and the test expects it.
	 */
	@Test
	public void applicationStartSetsTagAndLooksUpResources() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ChannelApplication);
		assertEquals("channel.hongyou", ActivityAdapter.logTag);
		assertEquals("ab_app_3004", PlatformInfoStore.getAB_APP_ID());
		assertEquals(R.layout.base_layout_login, ActivityAdapter.getResId("base_layout_login", "layout"));
		factory.adtActivity().onStart(activity);
		factory.adtActivity().onResume(activity);
		factory.adtActivity().onPause(activity);
		factory.adtActivity().onStop(activity);
		factory.adtActivity().onDestroy(activity);
		assertThrows(NullPointerException.class, () -> ActivityAdapter.getResId("base_layout_login", "layout"));
	}

	/**
	 * Six accounts with passwords pass01 to pass51; init keeps only the five newest. So
	 * accounts[5] is current, accounts[1] keeps "pass11", and accounts[0] is missing.
	 */
	@Test
	public void initSucceedsAndLoadsTheFiveNewestDeviceAccounts() throws Exception {
		String[][] accounts = new String[6][];
		for (int i = 0; i < 6; i++) {
			accounts[i] = registerAccount(activity, "pass" + i + "1");
		}
		factory.adtSdk().init(activity);
		assertEquals(Arrays.asList("init success"), received);
		waitFor(() -> AccountStore.getAccounts().containsKey(accounts[5][0]));
		assertEquals(accounts[5][0], AccountStore.getCurrentAccount().getAccount());
		assertEquals("pass11", ((AccountInfo) AccountStore.getAccounts().get(accounts[1][0])).getPassword());
		assertFalse(AccountStore.getAccounts().containsKey(accounts[0][0]));
	}

	/**
	 * The notifier gets the server's user id, account[1], as both uid and userName.
	 */
	@Test
	public void loginThroughTheDialogGivesTheServersUserId() throws Exception {
		String[] account = registerAccount(activity, "secret1");
		loginThroughDialog(account[0], "secret1");
		assertEquals(Arrays.asList("login success: uid=" + account[1] + " userName=" + account[1]), received);
		assertEquals(account[1], factory.adtUser().getUserInfo(activity).getUID());
	}

	/**
	 * switchAccountFailed(null) gives an empty message after the colon. The switched uid becomes
	 * the current user.
	 */
	@Test
	public void hostCallsReachTheirNotifiers() {
		UserAdapter user = UserAdapter.getInstance();
		user.loginCanceled();
		user.switchAccountSuccessed(activity, "u9", "name9", "t9");
		user.switchAccountFailed(null);
		user.switchAccountCanceled();
		assertEquals(Arrays.asList("login cancel", "switch account success: uid=u9 userName=name9",
				"switch account failed: ", "switch account cancel"), received);
		assertEquals("u9", user.getUserInfo(activity).getUID());
	}

	@Test
	public void logoutClearsTheUser() throws Exception {
		String[] account = registerAccount(activity, "secret2");
		loginThroughDialog(account[0], "secret2");
		factory.adtUser().logout(activity);
		assertEquals("logout success", received.get(received.size() - 1));
		assertNull(factory.adtUser().getUserInfo(activity));
	}

	/**
	 * The role passed to setGameRoleInfo is what CheckGameRoleInfo's getters return.
	 */
	@Test
	public void setGameRoleInfoKeepsTheRole() {
		factory.adtUser().setGameRoleInfo(activity, role(), true);
		assertEquals("r1", CheckGameRoleInfo.getGameRoleID());
		assertEquals("Knight", CheckGameRoleInfo.getGameRoleName());
		assertEquals("s1", CheckGameRoleInfo.getServerID());
		assertEquals("Server One", CheckGameRoleInfo.getServerName());
	}

	/**
	 * Result 0 reports success with the sdk order id and extras. After result 4, cp2 adds no entry
	 * and cp3 reports cancel. Result 1 reports failure with code -1. A null order fails with its
	 * own message.
	 */
	@Test
	public void payReportsEachFenteNixResult() throws Exception {
		factory.adtSdk().init(activity);
		FenteNix.setNextPayResult(0);
		pay("cp1");
		FenteNix.setNextPayResult(4);
		pay("cp2");
		pay("cp3");
		FenteNix.setNextPayResult(1);
		pay("cp4");
		factory.adtPay().pay(activity, "q_900", "1.0", null, null);
		assertEquals(Arrays.asList("init success", "pay success: sdkOrderId=sdk_cp1 cpOrderId=cp1 extras=x",
				"pay cancel: cpOrderId=cp3", "pay failed: cpOrderId=cp4 message=code = -1",
				"pay failed: cpOrderId=null message=没有订单信息"), received);
	}

	/**
	 * A freshly made RSA public key cannot verify the pay result, so the pay reports failure.
	 */
	@Test
	public void payResultSignedByAnotherKeyFails() throws Exception {
		factory.adtSdk().init(activity);
		setMetaData("AB_PUBLIC_KEY", Base64.encodeToString(KeyPairGenerator.getInstance("RSA")
				.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
		FenteNix.setNextPayResult(0);
		pay("cp5");
		assertEquals("pay failed: cpOrderId=cp5 message=code = -1", received.get(received.size() - 1));
	}

	/**
	 * PayAdapter reads the same order object after pay, so setting the count to 10 turns "Gem"
	 * into "10Gem". The callback URL ends with channel type 12 and product code "abc".
	 */
	@Test
	public void orderHelpersFollowTheirRules() {
		OrderInfo order = order("cp6");
		factory.adtPay().pay(activity, "", "6.0", order, role());
		assertEquals("cp6", PayAdapter.getInstance().getOrderId());
		assertEquals("Gem", PayAdapter.getInstance().getGoodsDes());
		order.setCount(10);
		assertEquals("10Gem", PayAdapter.getInstance().getGoodsDes());
		AppConfig.getInstance().setChannelType(12);
		AppConfig.getInstance().setProductCode("abc");
		assertEquals("http://callback.sdk.quicksdk.net/callback/12/abc", PayAdapter.getInstance().getCallbackURL());
		assertNull(factory.adtPay().getPayParams());
	}

	/**
	 * The negative answer reports an exit cancel to the host. exitGame with the positive answer
	 * calls back with 0, where -1 means no callback came.
	 */
	@Test
	public void exitAsksThePersonAndCancelKeepsTheGame() {
		factory.adtSdk().exit(activity);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("exit failed: exit cancel"), received);
		int[] code = { -1 };
		ThirdPayRealize_AB.getInstance().exitGame(activity, null, c -> code[0] = c);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, code[0]);
	}

	@Test
	public void channelInfo() {
		assertEquals("1.1.4", factory.adtSdk().getChannelSdkVersion());
		assertEquals("1", factory.adtSdk().getSdkSubVersion());
		assertTrue(factory.adtSdk().isShowExitDialog());
		assertEquals("", factory.adtExtend().callFunction(activity, 1));
		assertFalse(factory.adtExtend().isFunctionSupported(1));
	}

	/**
	 * idle() lets the posted pay result reach the notifier before the next call.
	 */
	private void pay(String cpOrderId) {
		factory.adtPay().pay(activity, "sdk_" + cpOrderId, "6.0", order(cpOrderId), role());
		idle();
	}

	static OrderInfo order(String cpOrderId) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID(cpOrderId);
		order.setGoodsName("Gem");
		order.setCount(1);
		order.setAmount(6.0);
		order.setExtrasParams("x");
		return order;
	}

	static GameRoleInfo role() {
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r1");
		role.setGameRoleName("Knight");
		role.setServerID("s1");
		role.setServerName("Server One");
		return role;
	}
}
