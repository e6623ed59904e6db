/*
 * Handles a tap on one week row of the stat calendar, toggling that seven-day week in or out of
 * the selection. The dates list holds the calendar's cells seven per row, so week weekIndex starts
 * at index weekIndex * 7. The toggle view's Integer tag records the state, 1 for week selected and
 * 0 otherwise. A week whose first day is after today is refused with a toast using the third
 * future-date message.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.model.FutureDateMessageIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

final class CalendarWeekClickListener implements View.OnClickListener {
	final FunctionStatCalendarFragment fragment;

	/**
	 * A flat list of the cell dates, seven per row, which must hold at least weekIndex * 7 + 7
	 * entries.
	 */
	private final ArrayList dates;
	private final int weekIndex;
	private final View weekView;
	private final View toggleView;

	CalendarWeekClickListener(final FunctionStatCalendarFragment fragment, final ArrayList dates, final int weekIndex, final View weekView, final View toggleView) {
		super();
		this.fragment = fragment;
		this.dates = dates;
		this.weekIndex = weekIndex;
		this.weekView = weekView;
		this.toggleView = toggleView;
	}

	@Override
	public final void onClick(View v) {
		try{
			// Example: weekIndex 2 starts at index 14 and covers indexes 14 to 20.
			Date firstDay = (Date)dates.get(weekIndex * 7);
			
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			int currentMonth = DateUtils.getCurrentMonth();
			int currentDate = Calendar.getInstance().get(Calendar.DATE);
			Date currentDay = DateUtils.createDate(currentYear, currentMonth, currentDate);
			if (!DateUtils.isAfterDay(firstDay, currentDay)) {
				this.weekView.findViewById(R.id.fragment_function_stat_calendar_month_button).setTag(0);
				
				// the week counts as selected only when all seven selected dates match it
				boolean selected = true;
				int i = 0;
				for (i = 0; i < 7; i++) {
					// The selected dates are compared position by position, so their order must
					// follow the row's order.
					if (this.fragment.selectedDates.size() < 7) {
						selected = false;
						break;
					}
					Date date1 = (Date) fragment.selectedDates.get(i);
					Date date2 = (Date) dates.get(weekIndex * 7 + i);
					if (!DateUtils2.isSameDay(date1, date2)) {
						selected = false;
						break;
					}
				}
				// The selection is cleared on both toggle paths before it is rebuilt below.
				this.fragment.selectedDates.clear();
				// When the old selection did not equal this week, the week tags are cleared.
				if (!selected) {
					FunctionStatCalendarFragment.setWeekTags(weekView, false);
				}
				
				int mode;
				// Tag 1 deselects the week. If its first day falls in another month, as in a
				// leading row, the code falls back to selectMonth. Otherwise only the first day
				// stays selected, and mode 0 is reported.
				if (1 == (Integer) toggleView.getTag()) {
					toggleView.setTag(0);
					// getMonth is zero-based, hence the + 1 before comparing with the fragment's
					// month.
					int firstDayMonth = firstDay.getMonth() + 1;
					if (this.fragment.month != firstDayMonth) {
						this.fragment.selectMonth();
					} else {
						this.fragment.selectedDates.add(firstDay);
					}
					mode = 0;
				} else {
					// Tag 0 selects all seven days of this row, stores the row in weekOfMonth and
					// reports mode 1.
					toggleView.setTag(1);
					for (int day = 0; day < 7; day++) {
						this.fragment.selectedDates.add((Date) dates.get(weekIndex * 7 + day));
					}
					this.fragment.weekOfMonth = weekIndex;
					mode = 1;
				}
				FunctionStatCalendarFragment.updateStatFragment(fragment, mode);
				FunctionStatCalendarFragment.refreshCalendar(fragment, weekView, false);
			} else {
				AppUtils.showToast(fragment.getActivity(), AppUtils.getStringResource(fragment.getActivity(), FutureDateMessageIds.ids[2]));
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
