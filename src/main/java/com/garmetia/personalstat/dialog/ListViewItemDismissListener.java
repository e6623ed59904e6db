/*
 * Click listener that dismisses the DialogAppRunListViewItemClickFragment it was given, so any
 * view it is attached to closes that dialog fragment.
 */
package com.garmetia.personalstat.dialog;

import android.view.View;

/**
 * 点击后关闭DialogAppRunListViewItemClickFragment
 */
final class ListViewItemDismissListener implements View.OnClickListener {
	
	final DialogAppRunListViewItemClickFragment fragment;

	ListViewItemDismissListener(DialogAppRunListViewItemClickFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
}
