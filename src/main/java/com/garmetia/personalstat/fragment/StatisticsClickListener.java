/*
 * Switches the fragment's ViewPager to page 1 on click; any exception, such as one from a null
 * viewPager, is printed instead of thrown.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class StatisticsClickListener implements View.OnClickListener {
	final FunctionViewPagerFragment fragment;

	StatisticsClickListener(FunctionViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		try {
			this.fragment.viewPager.setCurrentItem(1);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
