/*
 * Drives the channel adapter on the GP realization (channel() makes the base set HY_CHANNEL to
 * "GP") and checks, in order, the texts that the host's notifiers put into received. Each test
 * inits first, so received.get(0) is the init result and later entries start at index 1. Init,
 * login, buy and exit codes come from the one GPApi object that GPApiFactory hands out. Tests
 * steer buy by calling setNextPayResult before a pay.
 */
package com.quicksdk.apiadapter.hongyou;

import static example.HostExample.answer;
import static example.HostExample.idle;
import static example.HostExample.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.android.sdk.ext.SplashActivity;
import com.flamingo.sdk.access.GPApiFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/** Init, login, logout, role info, pay and exit through AdapterFactory on the GP channel. */
public class GpChannelTest extends ChannelTestBase {

	@Override
	protected String channel() {
		return "GP";
	}

	/** SDK init: the splash shows for its time, then its message starts GP init. */
	private SplashActivity initThroughSplash() {
		// init only starts the SplashActivity intent, so the test builds that activity itself. It
		// then advances the main looper 3000 ms, past the delay that initShowsTheSplashThenInitsGp
		// pins down.
		factory.adtSdk().init(activity);
		Intent splash = shadowOf(activity).getNextStartedActivity();
		SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		idle();
		return splashActivity;
	}

	@Test
	public void initShowsTheSplashThenInitsGp() {
		factory.adtSdk().init(activity);
		Intent splash = shadowOf(activity).getNextStartedActivity();
		SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splashActivity.getRequestedOrientation());
		// After 2900 ms no notifier has fired yet. The next 100 ms bring the total to 3000 and the
		// init result, so the splash wait lies between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(Arrays.asList(), received);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Arrays.asList("init success"), received);
		assertTrue(splashActivity.isFinishing());
	}

	@Test
	public void initWithoutAppKeyFailsAndLoginThenFails() {
		// An empty app key makes GPApi.initSdk report code 2 and keep no context. GPApi.login then
		// answers 1 because init did not succeed, and the test expects that code in the login
		// failure.
		setMetaData("GP_APP_KEY", "");
		initThroughSplash();
		factory.adtUser().login(activity);
		assertEquals(Arrays.asList("init failed: code=-1", "login failed: code=1"), received);
	}

	@Test
	public void loginGivesTheGpUserAndLogoutClearsIt() {
		initThroughSplash();
		factory.adtUser().login(activity);
		// The uid is built from the stub's user number, which login makes once and keeps until
		// logout; index 1 is the entry after the init result.
		String uid = "gp_" + GPApiFactory.getGPApi().getLoginUin();
		assertEquals("login success: uid=" + uid + " userName=" + uid, received.get(1));
		factory.adtUser().logout(activity);
		assertEquals("logout success", received.get(2));
		assertEquals(null, factory.adtUser().getUserInfo(activity));
	}

	@Test
	public void enterGameUploadsThePlayerInfo() {
		initThroughSplash();
		// Cleared so that only log lines written during setGameRoleInfo can match; the stub's
		// upload always answers 0.
		ShadowLog.clear();
		factory.adtUser().setGameRoleInfo(activity, AbChannelTest.role(), false);
		assertTrue(ShadowLog.getLogsForTag("HYSDK").stream().anyMatch(log -> log.msg.equals("upload success")));
	}

	@Test
	public void payReportsEachGpResultCode() {
		initThroughSplash();
		factory.adtUser().login(activity);
		// Traced through GPApi.buy: cp1 has no preset code and gets 4 (cancel), cp2 gets 0, cp3
		// gets 2, and cp4 gets 3, which leaves no entry in received. cp5 comes after logout
		// cleared the token, so buy answers -1. Each preset code is used by one buy only, and
		// subList(2, …) skips the init and login entries.
		pay("cp1");
		GPApiFactory.getGPApi().setNextPayResult(0);
		pay("cp2");
		GPApiFactory.getGPApi().setNextPayResult(2);
		pay("cp3");
		GPApiFactory.getGPApi().setNextPayResult(3);
		pay("cp4");
		factory.adtUser().logout(activity);
		pay("cp5");
		assertEquals(Arrays.asList("pay cancel: cpOrderId=cp1", "pay success: sdkOrderId=sdk_cp2 cpOrderId=cp2 extras=x",
				"pay failed: cpOrderId=cp3 message=code = -1", "logout success",
				"pay failed: cpOrderId=cp5 message=code = -1"), received.subList(2, received.size()));
	}

	@Test
	public void exitAskedToStayIsACancel() {
		initThroughSplash();
		factory.adtSdk().exit(activity);
		// The negative button of the stub's exit dialog reports code 7, which the test expects to
		// reach the exit notifier as a failure with the cancel message.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("exit failed: exit cancel", received.get(1));
	}

	private void pay(String cpOrderId) {
		// The sdkOrderId is "sdk_" plus the cp order id, which is why the success entry reads
		// sdk_cp2; the order and role come from AbChannelTest.
		factory.adtPay().pay(activity, "sdk_" + cpOrderId, "6.0", AbChannelTest.order(cpOrderId), AbChannelTest.role());
	}
}
