/*
 * Handles a tap on one day cell of the stat calendar. A day up to today replaces the fragment's
 * selection with that single date, resets the month button's tag to 0, reports mode 0 and redraws.
 * A day after today only shows a toast with the first future-date message. When the tapped date
 * belongs to the month before or after the one shown, the calendar steps that way first.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.model.FutureDateMessageIds;

import java.util.Calendar;
import java.util.Date;

final class CalendarDayClickListener implements View.OnClickListener {
	final FunctionStatCalendarFragment fragment;

	private final View dateView;
	private final View monthView;

	CalendarDayClickListener(final FunctionStatCalendarFragment fragment, final View dateView, final View monthView) {
		super();
		this.fragment = fragment;
		this.dateView = dateView;
		this.monthView = monthView;
	}

	@Override
	public final void onClick(View v) {
		try{
			// The cell view's tag must hold a Date, and any other tag type throws a
			// ClassCastException that the catch below swallows.
			Date selectedDay = (Date) dateView.getTag();
			// Today is built from year, month and day of month alone, so the comparison below
			// works on whole days.
			Date currentDay = DateUtils.createDate(Calendar.getInstance().get(Calendar.YEAR), DateUtils.getCurrentMonth(), Calendar.getInstance().get(Calendar.DATE));
			if (!DateUtils.isAfterDay(selectedDay, currentDay)) {
				FunctionStatCalendarFragment.enableMultiSelection(this.fragment);
				// The selection is cleared first so that exactly one date remains selected.
				this.fragment.selectedDates.clear();
				this.fragment.selectedDates.add(selectedDay);
				
				FunctionStatCalendarFragment.updateStatFragment(fragment, 0);
				monthView.findViewById(R.id.fragment_function_stat_calendar_month_button).setTag(0);
				
				// Date.getMonth is zero-based, so one is added before comparing with the
				// fragment's month, e.g. a March date gives 2 + 1 = 3.
				int selectedMonth = selectedDay.getMonth() + 1;
				// Example: a cell for a day in April (4) tapped while May (5) is shown gives 4 <
				// 5, so the calendar steps back one month and redraws.
				if (selectedMonth < this.fragment.month){
					FunctionStatCalendarFragment.previousMonth(this.fragment);
					FunctionStatCalendarFragment.refreshCalendar(fragment, monthView, true);
				} else {
					if (selectedMonth > this.fragment.month){
						FunctionStatCalendarFragment.nextMonth(this.fragment);
						FunctionStatCalendarFragment.refreshCalendar(fragment, monthView, true);
					} else {
						FunctionStatCalendarFragment.refreshCalendar(fragment, monthView, selectedDay.getMonth() != this.fragment.month);
					}
				}
			} else {
				AppUtils.showToast(fragment.getActivity(), AppUtils.getStringResource(fragment.getActivity(), FutureDateMessageIds.ids[0]));
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
