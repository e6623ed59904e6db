/*
 * Turns a list of days into a one-series line chart. buildChartValues looks up one usage item per
 * day for the given category and usage state and takes its score. buildChartModel sizes the series
 * to the day count, colors its line green and fills it with those values.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.LineChartSeries;
import com.garmetia.personalstat.model.LineChartStat;
import com.garmetia.personalstat.model.RankedItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ChartDataBuilder {

	// Build data for all days
	public static LineChartStat buildChartModel(Context context, List days,
			int usageState, int category) {
		LineChartStat battChartModel = new LineChartStat(1, new int[] { days
				.size() }, new int[] { 1 });

		LineChartSeries[] series = battChartModel.getSeries();
		series[0].setPointCount(days.size());
		series[0]
				.setLineColorIds(new int[] { context.getResources().getColor(
						R.color.line_chart_line_color_green) });
		// The days are copied into a new ArrayList, and the 5 is passed through to fillValues
		// unchanged.
		series[0].fillValues(buildChartValues(context, new ArrayList(days),
				usageState, category), 5);
		return battChartModel;
	}

	// Build Data Values Array
	private static double[] buildChartValues(Context context, ArrayList days,
			int usageState, int category) {
		double[] chartValues = new double[days.size()];
		// Days without data get an empty item
		ArrayList dbUsages = new ArrayList();
		for (int i = 0; i < days.size(); i++) {
			Date day = (Date) days.get(i);
			RankedItem usage = UsageQuery.findUsage(context, category, day,
					usageState);
			if (null != usage) {
				dbUsages.add(usage);
			} else {
				dbUsages.add(new RankedItem());
			}
		}
		// All days start at 0 (overwritten below where data exists)
		for (int i = 0; i < chartValues.length; i++) {
			chartValues[i] = 0;
		}
		// dbUsages holds exactly one item per day, so the min equals the full length and each
		// point, in day order, is that day's score. A day with no usage takes whatever score an
		// empty RankedItem reports; for example, with three days and no data on the second, index
		// 1 gets that empty item's score.
		for (int i = 0; i < Math.min(chartValues.length, dbUsages.size()); i++) {
			chartValues[i] = ((RankedItem) dbUsages.get(i)).getScore();
		}
		return chartValues;
	}
}
