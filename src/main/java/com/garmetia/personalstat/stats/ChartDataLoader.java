package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

/**
 * Data of the category bars on the collect tab.
 */
public final class ChartDataLoader {

	/**
	 * Today's app categories ranked by run times (mode 0) or run seconds (mode 1).
	 */
	public static ArrayList getChartPoints(Context context, int mode) {
		ArrayList dates = new ArrayList();
		dates.add(DateUtils2.getToday());
		return UsageQuery.buildUsageList(context, mode, dates);
	}

	/**
	 * How far a bar's top moves between no runs and the most runs, in pixels.
	 */
	public static double getFlagHeightDiff(Context context) {
		return context.getResources().getDimension(R.dimen.function_data_sort_app_run_flag_height_diff);
	}
}
