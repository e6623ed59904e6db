/*
 * Builds a single-series line chart for one app over a list of dates. buildLineChart creates the
 * chart with one point per date and loads ranked app run records for those dates and the metric
 * through AppUsageStats. computeSeriesValues then picks the app's value for each date. Durations
 * are converted to a larger unit by scaleToLargestUnit, which records the chosen unit in
 * ConfigStore.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class LineChartBuilder {

	public static com.garmetia.personalstat.model.LineChartStat buildLineChart(
			final Context context,
			final List dateList,
			final String packageName,
			final int metric) {

		com.garmetia.personalstat.model.LineChartStat chart = null;

		// Any exception is printed and swallowed. The method then returns the chart as far as it
		// was built, or null if construction itself failed.
		try {
			chart = new com.garmetia.personalstat.model.LineChartStat(
					1,
					new int[] {
							dateList.size()
					},
					new int[] {
						1
					});

			final com.garmetia.personalstat.model.LineChartSeries[] series = chart.getSeries();
			series[0].setPointCount(dateList.size());
			series[0].setLineColorIds(new int[] {
					context.getResources().getColor(R.color.line_chart_line_color_green)
			});

			final com.garmetia.personalstat.model.LineChartSeries firstSeries = series[0];
			final ArrayList dates = new ArrayList();
			for (final Iterator iterator = dateList.iterator();
					iterator.hasNext();) {
				dates.add((Date) iterator.next());
			}

			final ArrayList records = AppUsageStats.loadRanked(
					context,
					metric,
					dates,
					false);

			// When loadRanked returns null, fillValues receives null values.
			double[] values = null;
			if (records != null) {
				values = computeSeriesValues(
						context,
						dates,
						records,
						packageName,
						metric);
			}
			firstSeries.fillValues(values,
					5);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return chart;
	}

	private static double[] computeSeriesValues(
			final Context context,
			final ArrayList dates,
			final ArrayList records,
			final String packageName,
			final int metric) {

		// One slot per date; a date with no matching record keeps the value zero.
		final double[] values = new double[dates.size()];
		for (int index = 0;
				index < values.length;
				index++) {
			values[index] = 0.0D;
		}

		final ArrayList filtered = new ArrayList();
		for (int index = 0;
				index < records.size();
				index++) {
			if (((com.garmetia.personalstat.model.AppRunRecord) records.get(index)).getPackageName().equals(
					packageName)) {
				filtered.add((com.garmetia.personalstat.model.AppRunRecord) records.get(index));
			}
		}

		for (int dateIndex = 0;
				dateIndex < values.length;
				dateIndex++) {
			for (int recordIndex = 0;
					recordIndex < filtered.size();
					recordIndex++) {
				// A record's date must equal the Date's millisecond value exactly. If several
				// records of the app share a date, the last one in the list wins.
				if (((com.garmetia.personalstat.model.AppRunRecord) filtered.get(recordIndex)).getDate().longValue() == ((Date) dates.get(
						dateIndex)).getTime()) {
					// Metric 1 reads run seconds, which are rescaled afterwards; any other metric
					// reads run counts and leaves them unscaled.
					if (metric == 1) {
						values[dateIndex] = ((com.garmetia.personalstat.model.AppRunRecord) filtered.get(recordIndex)).getRunSeconds().intValue();
					} else {
						values[dateIndex] = ((com.garmetia.personalstat.model.AppRunRecord) filtered.get(recordIndex)).getRunTimes().intValue();
					}
				}
			}
		}

		if (metric == 1) {
			return scaleToLargestUnit(
					context,
					values);
		}
		return values;
	}

	// divides all values by 60 (at most twice) while the largest is at least 120,
	// and stores the resulting unit index under key 100
	private static double[] scaleToLargestUnit(
			final Context context,
			final double[] values) {

		// Example: a largest value of 7200 passes the test twice (7200 to 120 to 2) and ends with
		// suffixType 4, while a largest value of 100 is left as it is with suffixType 2. An empty
		// array keeps max at -1 and stores 2. The array is scaled in place and returned.
		int suffixType = 2;
		double max = -1.0D;

		for (int index = 0;
				index < values.length;
				index++) {
			if (values[index] >= max) {
				max = values[index];
			}
		}

		while (max / 120.0D >= 1.0D && suffixType < 4) {
			max /= 60.0D;
			for (int index = 0;
					index < values.length;
					index++) {
				values[index] /= 60.0D;
			}
			suffixType++;
		}

		// The unit index, 2 to 4, is saved as its decimal string.
		ConfigStore.saveEntry(
				context,
				100,
				new StringBuilder(String.valueOf(suffixType)).toString());
		return values;
	}
}
