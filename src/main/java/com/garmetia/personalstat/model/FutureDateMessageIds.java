/*
 * A fixed table of the calendar's string resource ids for future-date messages.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

public final class FutureDateMessageIds {
    /**
     * The ids are ordered day, month, week.
     */
    public final static int[] ids = new int[] {R.string.fragment_function_stat_calendar_future_day,
            R.string.fragment_function_stat_calendar_future_month,
            R.string.fragment_function_stat_calendar_future_week};
}
