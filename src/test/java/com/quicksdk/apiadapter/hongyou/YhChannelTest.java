package com.quicksdk.apiadapter.hongyou;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;

/** Login on the YH channel: the same login, in the second login layout. */
public class YhChannelTest extends ChannelTestBase {

	@Override
	protected String channel() {
		return "YH";
	}

	@Test
	public void loginShowsTheSecondLayoutAndLogsIn() throws Exception {
		String[] account = registerAccount(activity, "secret3");
		Dialog dialog = loginThroughDialog(account[0], "secret3");
		assertEquals(account[1], factory.adtUser().getUserInfo(activity).getUID());
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		// The test tells the layout apart by the background color of the content view's first
		// child.
		assertEquals(0xFFEF6C00, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
	}
}
