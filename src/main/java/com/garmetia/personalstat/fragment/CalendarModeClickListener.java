/*
 * Toggles the stat calendar between a whole-month selection and the state set by selectMonth,
 * using the month button's Integer tag as the current state (1 whole month, 0 not). A shown month
 * later than today's month is refused with a toast. Each toggle updates the week tags, reports
 * mode 0 or 2 to the stat view and redraws, passing false to refreshCalendar.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.Button;

import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.model.FutureDateMessageIds;

import java.util.Calendar;

final class CalendarModeClickListener implements View.OnClickListener {
	final FunctionStatCalendarFragment fragment;

	private final Button button;
	private final View view;

	CalendarModeClickListener(final FunctionStatCalendarFragment fragment,
			final Button button, final View view) {
		super();
		this.fragment = fragment;
		this.button = button;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		try{
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			int currentMonth = DateUtils.getCurrentMonth();
			// after is true when the shown year is later than now, or is the same year with a
			// later month. Example: with month 7 shown in the current year and today in month 5,
			// after becomes true and only the toast appears.
			boolean after = false;
			if (fragment.year > currentYear) {
				after = true;
			} else if (fragment.year == currentYear){
				if (fragment.month > currentMonth) {
					after = true;
				}
			}
			
			if (after) {
				AppUtils.showToast(fragment.getActivity(), AppUtils.getStringResource(fragment.getActivity(), FutureDateMessageIds.ids[1]));
			} else {
				// The tag must be an Integer. A missing tag fails on unboxing, and the catch below
				// swallows that.
				if (1 == (Integer) button.getTag()) {
					// Tag 1 means the whole month is selected, so this branch returns to
					// selectMonth, clears the week tags, stores tag 0 and reports mode 0.
					this.fragment.selectMonth();
					FunctionStatCalendarFragment.setWeekTags(view, false);
					button.setTag(0);
					FunctionStatCalendarFragment.updateStatFragment(fragment, 0);
				} else {
					// Otherwise the whole month is selected, the week tags are set, the tag
					// becomes 1 and mode 2 is reported.
					FunctionStatCalendarFragment.selectWholeMonth(this.fragment);
					FunctionStatCalendarFragment.setWeekTags(view, true);
					button.setTag(1);
					FunctionStatCalendarFragment.updateStatFragment(fragment, 2);
				}
				FunctionStatCalendarFragment.refreshCalendar(fragment, view, false);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
