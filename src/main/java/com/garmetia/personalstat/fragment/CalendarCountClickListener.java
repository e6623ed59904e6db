/*
 * Moves a stat calendar forward one month when its button is tapped. If the calendar already shows
 * the current month, it only shows a short toast using the second future-date message. Otherwise
 * it steps the month, calls selectMonth, resets the button tag to 0, reports mode 0 to the stat
 * view and redraws with refreshCalendar's flag set to true.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garmetia.personalstat.model.FutureDateMessageIds;

final class CalendarCountClickListener implements View.OnClickListener {
	final FunctionStatCalendarFragment fragment;

	private final Button button;
	private final View view;

	CalendarCountClickListener(final FunctionStatCalendarFragment fragment,
			final Button button, final View view) {
		super();
		this.fragment = fragment;
		this.button = button;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		try{
			if (FunctionStatCalendarFragment.isCurrentMonth(this.fragment)) {
				Toast.makeText(fragment.getActivity(), FutureDateMessageIds.ids[1], Toast.LENGTH_SHORT).show();
			} else {
				FunctionStatCalendarFragment.nextMonth(this.fragment);
				this.fragment.selectMonth();
				button.setTag(0);
				FunctionStatCalendarFragment.updateStatFragment(fragment, 0);
				FunctionStatCalendarFragment.refreshCalendar(fragment, view, true);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
