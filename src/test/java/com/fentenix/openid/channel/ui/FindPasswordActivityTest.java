/*
 * Robolectric tests of FindPasswordActivity that talk to the account server held by
 * ChannelTestBase. The server's smsCodeFor gives the last code sent to an account, so tests can
 * type the right or a stale code.
 */
package com.fentenix.openid.channel.ui;

import static example.HostExample.idle;
import static example.HostExample.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fentenix.openid.channel.view.MessageDialog;
import com.quicksdk.apiadapter.hongyou.ChannelTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AccountServer;

/** The find-password screen against the SMS code server stand-in. */
public class FindPasswordActivityTest extends ChannelTestBase {

	/**
	 * setup() runs the activity through create, start and resume with the account passed as the
	 * "account" extra.
	 */
	private FindPasswordActivity open(String account) {
		Intent intent = new Intent(activity, FindPasswordActivity.class).putExtra("account", account);
		ActivityController<FindPasswordActivity> controller = Robolectric.buildActivity(FindPasswordActivity.class, intent);
		return controller.setup().get();
	}

	/**
	 * "abc" leaves the get-code button disabled, while the padded account enables it and is stored
	 * trimmed. Sending starts a 60-second label. Editing the account afterwards resets the button,
	 * shows a toast and disables submit.
	 */
	@Test
	public void codeSentToTheAccountResetsAPasswordAndGoesBackToLogin() throws Exception {
		String account = registerAccount(activity, "find12")[0];
		FindPasswordActivity screen = open("abc");
		assertFalse(screen.getCodeButton.isEnabled());
		screen.accountEdit.setText(" " + account + " ");
		assertTrue(screen.getCodeButton.isEnabled());
		assertEquals(account, screen.account);

		screen.getCodeButton.performClick();
		toast("验证码已发送");
		assertEquals("60秒后重新获取", screen.getCodeButton.getText().toString());
		String firstCode = server.smsCodeFor(account);
		screen.accountEdit.setText(account + "x");
		assertEquals("账号已修改，请重新获取验证码", ShadowToast.getTextOfLatestToast());
		assertEquals("获取验证码", screen.getCodeButton.getText().toString());
		assertFalse(screen.submitButton.isEnabled());

		screen.accountEdit.setText(account);
		screen.getCodeButton.performClick();
		// A second request sends a new code, so the first one becomes stale and must be rejected.
		waitFor(() -> !firstCode.equals(server.smsCodeFor(account)));
		screen.verifyCodeEdit.setText(firstCode);
		assertTrue(screen.submitButton.isEnabled());
		screen.submitButton.performClick();
		toast("验证码错误");
		screen.verifyCodeEdit.setText(server.smsCodeFor(account));
		screen.submitButton.performClick();
		toast("验证成功");
		// Success starts LoginActivity and finishes this screen.
		assertEquals(LoginActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/**
	 * For an unknown account, the button label returns to normal and a MessageDialog starts with
	 * the service phone. Its clickable span dials "tel:" plus that number.
	 */
	@Test
	public void unknownAccountShowsTheServicePhoneWhichTheTipDials() throws Exception {
		FindPasswordActivity screen = open("nobody" + System.nanoTime());
		screen.getCodeButton.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		assertEquals("获取验证码", screen.getCodeButton.getText().toString());
		TextView message = ((MessageDialog) ShadowDialog.getLatestDialog()).getMessageView();
		Spanned text = (Spanned) message.getText();
		assertTrue(text.toString().startsWith(AccountServer.SERVICE_PHONE));
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + AccountServer.SERVICE_PHONE, dial.getDataString());
	}

	/**
	 * idle() lets the posted click work run before the started activity is checked.
	 */
	@Test
	public void backOpensLogin() {
		FindPasswordActivity screen = open("abcd");
		screen.getBackButton().performClick();
		idle();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
