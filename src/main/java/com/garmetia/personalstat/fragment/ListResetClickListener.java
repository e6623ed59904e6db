/*
 * Resets a list stat fragment to mode 0 on click and reapplies its tab state. When mode is already
 * 0, nothing is redrawn.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class ListResetClickListener implements View.OnClickListener {
	final FunctionStatListFragment fragment;
	
	private final View view;

	ListResetClickListener(final FunctionStatListFragment fragment, final View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.mode != 0) {
			fragment.mode = 0;
			fragment.applyTabState(view);
		}
	}
};
