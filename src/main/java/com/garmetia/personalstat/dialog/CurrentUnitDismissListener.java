/*
 * Click listener that dismisses the DialogAppRunCurrentUnitClickFragment it was given, so any view
 * it is attached to closes that dialog fragment.
 */
package com.garmetia.personalstat.dialog;

import android.view.View;

/**
 * 点击后关闭DialogAppRunCurrentUnitClickFragment
 */
final class CurrentUnitDismissListener implements View.OnClickListener {
	
	final DialogAppRunCurrentUnitClickFragment fragment;

	CurrentUnitDismissListener( DialogAppRunCurrentUnitClickFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
}
