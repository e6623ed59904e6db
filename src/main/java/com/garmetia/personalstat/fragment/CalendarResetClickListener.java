/*
 * Steps the stat calendar back one month on click. It then calls selectMonth, resets the month
 * button's tag to 0, reports mode 0 to the stat view and redraws with refreshCalendar's flag set
 * to true.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.Button;

final class CalendarResetClickListener implements View.OnClickListener {
	final FunctionStatCalendarFragment fragment;

	private final Button button;
	private final View view;

	CalendarResetClickListener(final FunctionStatCalendarFragment fragment,
			final Button button, final View view) {
		super();
		this.fragment = fragment;
		this.button = button;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		try{
			FunctionStatCalendarFragment.previousMonth(this.fragment);
			this.fragment.selectMonth();
			button.setTag(0);
			FunctionStatCalendarFragment.updateStatFragment(fragment, 0);
			FunctionStatCalendarFragment.refreshCalendar(fragment, view, true);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
