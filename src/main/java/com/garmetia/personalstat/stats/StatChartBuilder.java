/*
 * Builds the weekly or monthly CPU and memory summary over a list of dates: one table of totals
 * and one table of daily averages. It also builds the rows for a single stored day. Daily records
 * are loaded per date through CpuMemoryFacade and summed by sumColumn into ten interleaved
 * columns, CPU and memory for each of five levels. pairAdjacentSums folds these into six cells,
 * which formatLabel then formats. buildRowsForIds reaches the same ten-value layout from one
 * record through extractPrimaryValues, extractSecondaryValues and interleaveValues.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class StatChartBuilder {

	public static com.garmetia.personalstat.model.FunctionStatSection buildStatChart(
			final Context context,
			final List dateList) {

		// The two-entry arrays give each of the two tables the sizes 3 and 2, which match the
		// three row titles and two column icons set below.
		final com.garmetia.personalstat.model.FunctionStatSection section = new com.garmetia.personalstat.model.FunctionStatSection(
				2,
				new int[] {
						3, 3
				},
				new int[] {
						2, 2
				});

		// Seven or fewer dates are titled as a week total and anything longer as a month total;
		// the second title is the daily average in both cases.
		if (dateList.size() <= 7) {
			section.setTitles(new String[] {
					AppUtils.getStringResource(
							context,
							R.string.stat_cpu_memory_day_mbll_data_week_total),
					AppUtils.getStringResource(
							context,
							R.string.stat_cpu_memory_day_mbll_data_average_daily)
			});
		} else {
			section.setTitles(new String[] {
					AppUtils.getStringResource(
							context,
							R.string.stat_cpu_memory_day_mbll_data_month_total),
					AppUtils.getStringResource(
							context,
							R.string.stat_cpu_memory_day_mbll_data_average_daily)
			});
		}

		final com.garmetia.personalstat.model.FunctionStatTable[] tables = section.getTables();
		tables[0].setRowTitles(new String[] {
				AppUtils.getStringResource(
						context,
						R.string.stat_cpu_memory_day_mbll_table_row_free_time),
				AppUtils.getStringResource(
						context,
						R.string.stat_cpu_memory_day_mbll_table_row_normal_time),
				AppUtils.getStringResource(
						context,
						R.string.stat_cpu_memory_day_mbll_table_row_full_time)
		});
		tables[0].setColumnIds(new int[] {
				R.drawable.cpu_title, R.drawable.memory_title
		});

		String[] rows = new String[6];
		double[] totals = new double[10];
		// Column c of totals is the sum over all dates of one field. Even columns hold CPU levels
		// and odd columns memory levels, each at level c / 2 + 1.
		final ArrayList records = loadDailyStats(
				context,
				dateList);

		for (int index = 0;
				index < totals.length;
				index++) {
			totals[index] = sumColumn(
					records,
					index);
		}

		// After folding, the cells are CPU levels 1+2, memory 1+2, CPU 3+4, memory 3+4, CPU 5 and
		// memory 5.
		totals = pairAdjacentSums(totals);
		for (int index = 0;
				index < rows.length;
				index++) {
			rows[index] = formatLabel(com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
					totals[index]));
		}
		tables[0].fillCells(rows);
		tables[1].setRowTitles(new String[] {
				AppUtils.getStringResource(
						context,
						R.string.stat_cpu_memory_day_mbll_table_row_free_time),
				AppUtils.getStringResource(
						context,
						R.string.stat_cpu_memory_day_mbll_table_row_normal_time),
				AppUtils.getStringResource(
						context,
						R.string.stat_cpu_memory_day_mbll_table_row_full_time)
		});
		tables[1].setColumnIds(new int[] {
				R.drawable.cpu_title, R.drawable.memory_title
		});

		// The averages table loads the same dates a second time and repeats the summing, so it
		// sees the data as stored at this point.
		final ArrayList averageRecords = loadDailyStats(
				context,
				dateList);
		final String[] averageText = new String[6];
		final double[] averageTotals = new double[10];
		for (int index = 0;
				index < averageTotals.length;
				index++) {
			averageTotals[index] = sumColumn(averageRecords,
					index);
		}

		final double[] pairedAverages = pairAdjacentSums(averageTotals);
		for (int index = 0;
				index < averageText.length;
				index++) {
			// Totals are kept as formatted text here and parsed back below. Any rounding done by
			// formatDouble therefore carries into the averages, and the text must be something
			// Double.parseDouble accepts.
			averageText[index] = com.garmetia.personalstat.common.DecimalFormatter.formatDouble(pairedAverages[index]);
		}

		// counts the days that have at least one non-zero value
		int activeDays = 0;
		// A day counts if any of its ten levels is non-zero; all-zero days are left out of the
		// divisor. Example: seven dates of which five have data, with a CPU 1+2 total of 140, give
		// an average of 28.
		for (int index = 0;
				index < averageRecords.size();
				index++) {
			if (averageRecords.get(index) != null && (((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getCpuLevel1().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getCpuLevel2().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getCpuLevel3().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getCpuLevel4().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getCpuLevel5().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getMemoryLevel1().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getMemoryLevel2().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getMemoryLevel3().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getMemoryLevel4().intValue() != 0 || ((com.garmetia.personalstat.model.SystemStatRecord) averageRecords.get(
					index)).getMemoryLevel5().intValue() != 0)) {
				activeDays++;
			}
		}

		final String[] averageLabels = new String[6];
		for (int index = 0;
				index < averageLabels.length;
				index++) {
			// When no day is active, all totals are zero as well, so every cell is 0.0 / 0, which
			// is NaN in double arithmetic.
			averageLabels[index] = formatLabel(com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
					Double.parseDouble(averageText[index]) / activeDays));
		}
		tables[1].fillCells(averageLabels);
		return section;
	}

	/**
	 * Applies DurationFormatter.formatDuration to a number that is already formatted. It produces
	 * the final cell text here and in DailyStatBuilder.
	 */
	public static String formatLabel(
			final String value) {

		return com.garmetia.personalstat.util.DurationFormatter.formatDuration(value);
	}

	/**
	 * Field order here (CPU levels 1 to 5) fills the even slots in
	 * interleaveValues. It matches the even columns of sumColumn, so both paths give the same
	 * ten-value layout.
	 */
	private static double[] extractPrimaryValues(
			final com.garmetia.personalstat.model.SystemStatRecord record) {

		final double[] values = new double[5];
		for (int index = 0;
				index < 5;
				index++) {
			// index + 1 is the level number, so values[0] holds CPU level 1.
			switch (index + 1) {
				case 1:
					values[index] = record.getCpuLevel1().intValue();
					break;
				case 2:
					values[index] = record.getCpuLevel2().intValue();
					break;
				case 3:
					values[index] = record.getCpuLevel3().intValue();
					break;
				case 4:
					values[index] = record.getCpuLevel4().intValue();
					break;
				case 5:
					values[index] = record.getCpuLevel5().intValue();
					break;
			}
		}
		return values;
	}

	/**
	 * These fields fill the odd slots: memory levels 1 to 5.
	 */
	private static double[] extractSecondaryValues(
			final com.garmetia.personalstat.model.SystemStatRecord record) {

		final double[] values = new double[5];
		for (int index = 0;
				index < 5;
				index++) {
			switch (index + 1) {
				case 1:
					values[index] = record.getMemoryLevel1().intValue();
					break;
				case 2:
					values[index] = record.getMemoryLevel2().intValue();
					break;
				case 3:
					values[index] = record.getMemoryLevel3().intValue();
					break;
				case 4:
					values[index] = record.getMemoryLevel4().intValue();
					break;
				case 5:
					values[index] = record.getMemoryLevel5().intValue();
					break;
			}
		}
		return values;
	}

	/**
	 * Produces p0, s0, p1, s1, and so on up to p4, s4; both inputs need at least five entries.
	 */
	private static double[] interleaveValues(
			final double[] primary,
			final double[] secondary) {

		final double[] values = new double[10];
		int primaryIndex = 0;
		int secondaryIndex = 0;

		for (int index = 0;
				index < values.length;
				index++) {
			if (index % 2 == 0) {
				values[index] = primary[primaryIndex];
				primaryIndex++;
			} else {
				values[index] = secondary[secondaryIndex];
				secondaryIndex++;
			}
		}
		return values;
	}

	// folds ten interleaved values into six cells: 0+2, 1+3, 4+6, 5+7, 8, 9
	private static double[] pairAdjacentSums(
			final double[] pairedPair) {

		// The loop writes the same four sums on its first four passes and the last two values on
		// the remaining passes, so the result depends only on the input. Example: the values 1 to
		// 10 give 4, 6, 12, 14, 9, 10. The input needs at least ten entries.
		final double[] rows = new double[6];
		for (int index = 0;
				index < rows.length;
				index++) {
			if (index < 4) {
				rows[0] = pairedPair[0] + pairedPair[2];
				rows[1] = pairedPair[1] + pairedPair[3];
				rows[2] = pairedPair[4] + pairedPair[6];
				rows[3] = pairedPair[5] + pairedPair[7];
			} else {
				rows[4] = pairedPair[8];
				rows[5] = pairedPair[9];
			}
		}
		return rows;
	}

	/**
	 * Looks up one record per key, using an empty record where none is stored. It fills the six
	 * cells only when exactly one key is given; for any other count, all six entries stay null.
	 */
	public static String[] buildRowsForIds(
			final Context context,
			final long[] dateKeys) {

		final String[] rows = new String[6];
		final double[] values = new double[10];
		final List records = new ArrayList();

		for (int index = 0;
				index < dateKeys.length;
				index++) {
			final long key = dateKeys[index];
			com.garmetia.personalstat.model.SystemStatRecord record = new com.garmetia.personalstat.facade.CpuMemoryFacade(
					context).findByDate(key);
			if (record == null) {
				record = new com.garmetia.personalstat.model.SystemStatRecord();
			}
			records.add(record);
		}

		final ArrayList recordList = (ArrayList) records;
		if (recordList.size() == 1) {
			for (int index = 0;
					index < values.length;
					index++) {
				// Builds the interleaved ten values from the single record. Position c then equals
				// what sumColumn gives for column c over that one day.
				final com.garmetia.personalstat.model.SystemStatRecord record = (com.garmetia.personalstat.model.SystemStatRecord) recordList
						.get(0);
				final double[] primary = extractPrimaryValues(record);
				final double[] secondary = extractSecondaryValues(record);
				final double[] interleaved = interleaveValues(
						primary,
						secondary);
				values[index] = interleaved[index];
			}

			final double[] grouped = pairAdjacentSums(values);
			for (int index = 0;
					index < rows.length;
					index++) {
				rows[index] = formatLabel(com.garmetia.personalstat.common.DecimalFormatter.formatDouble(grouped[index]));
			}
		}
		return rows;
	}

	/**
	 * Returns one record per date in the same order, with empty records in place of missing days.
	 * The facade is cleared only after all lookups are done.
	 */
	private static ArrayList loadDailyStats(
			final Context context,
			final List dateList) {

		final long[] dateKeys = com.garmetia.personalstat.util.DateUtils2.toTimestamps(dateList);
		final com.garmetia.personalstat.facade.CpuMemoryFacade facade = new com.garmetia.personalstat.facade.CpuMemoryFacade(
				context);
		final List records = new ArrayList();

		for (int index = 0;
				index < dateKeys.length;
				index++) {
			records.add(facade.findByDate(dateKeys[index]));
		}

		facade.clear();
		for (int index = 0;
				index < ((ArrayList) records).size();
				index++) {
			if (((ArrayList) records).get(index) == null) {
				((ArrayList) records).set(
						index,
						new com.garmetia.personalstat.model.SystemStatRecord());
			}
		}
		return (ArrayList) records;
	}

	/**
	 * Even column c is CPU level c / 2 + 1, and odd column c is memory level (c - 1) / 2 + 1; for
	 * example, column 5 is memory level 3. A column outside 0-9 adds nothing, so the result is 0.
	 * Null entries are replaced in the caller's own list before they are read.
	 */
	private static double sumColumn(
			final ArrayList records,
			final int column) {

		double total = 0.0D;
		for (int index = 0;
				index < records.size();
				index++) {
			if (records.get(index) == null) {
				records.set(
						index,
					new com.garmetia.personalstat.model.SystemStatRecord());
			}
			switch (column) {
				case 0:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel1().intValue();
					break;
				case 1:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getMemoryLevel1().intValue();
					break;
				case 2:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel2().intValue();
					break;
				case 3:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getMemoryLevel2().intValue();
					break;
				case 4:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel3().intValue();
					break;
				case 5:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getMemoryLevel3().intValue();
					break;
				case 6:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel4().intValue();
					break;
				case 7:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getMemoryLevel4().intValue();
					break;
				case 8:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel5().intValue();
					break;
				case 9:
					total += ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getMemoryLevel5().intValue();
					break;
			}
		}
		return total;
	}
}
