/*
 * Shows account names as a list in a popup; tapping a row passes its position and text to the
 * listener, if one is set, and then closes the popup.
 */
package com.android.account.net;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 账号下拉列表：选中一项时回调监听并关闭
 */
public class AccountPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private final ListView listView;
	private OnAccountSelectedListener listener = null;

	public AccountPopupWindow(Context context) {
		super(context);
		listView = new ListView(context);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		// Focusable, so the list gets touch and key input while the popup is open.
		setFocusable(true);
	}

	public void setAccounts(List<String> accounts, int selection) {
		listView.setAdapter(new ArrayAdapter<String>(listView.getContext(),
				android.R.layout.simple_list_item_1, accounts));
		// selection is a row index into accounts; it only scrolls to that row and does not report
		// it to the listener.
		listView.setSelection(selection);
	}

	public void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onAccountSelected(position, (String) parent.getItemAtPosition(position));
		}
		// Dismisses even when no listener is set.
		dismiss();
	}
}
