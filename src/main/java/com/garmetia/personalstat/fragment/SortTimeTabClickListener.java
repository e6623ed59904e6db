/*
 * Handles the time tab, mirroring SortCountTabClickListener: time gets the pressed background,
 * count the normal one, and usage reloads in mode 1.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.Button;

import com.garmetia.personalstat.R;

final class SortTimeTabClickListener implements View.OnClickListener {
	final FunctionDataSortAppRunCurrentFragment fragment;
	
	private final Button countButton;
	private final Button timeButton;
	private final View rootView;

	SortTimeTabClickListener(final FunctionDataSortAppRunCurrentFragment fragment, final Button countButton, final Button timeButton, final View rootView) {
		super();
		this.fragment = fragment;
		this.countButton = countButton;
		this.timeButton = timeButton;
		this.rootView = rootView;
	}
	
	@Override
	public final void onClick(View v) {
		// Both backgrounds are set on every tap, even when time is already selected, so exactly
		// one of the two tabs always shows as pressed.
		countButton.setBackgroundResource(R.drawable.count_normal);
		timeButton.setBackgroundResource(R.drawable.time_click);
		// Unlike the AppRun tab listeners, there is no check for the current mode, so each tap
		// reloads rootView.
		fragment.loadUsage(rootView, 1);
	}
};
