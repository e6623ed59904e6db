/*
 * Turns stored daily CPU and memory level records into a summary table and into per-date chart
 * series. buildDailyTable loads today's SystemStatRecord and folds its five CPU and five memory
 * levels into three groups each (levels 1+2, 3+4 and 5). It then fills six cells that alternate
 * between CPU and memory. computeDailySeries loads one record per date, using an empty record
 * where none is stored. It hands them to one of five collectors, each of which lays out a single
 * level as CPU values followed by memory values.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DailyStatBuilder {

	public static com.garmetia.personalstat.model.DayStatTable buildDailyTable(
			final Context context) {

		// Three row titles and two column icons (CPU and memory) frame the six cells filled at the
		// end.
		final com.garmetia.personalstat.model.DayStatTable table = new com.garmetia.personalstat.model.DayStatTable(
				3,
				2);
		table.setTitles(new String[] {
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
		table.setColumnIds(new int[] {
				R.drawable.cpu_title, R.drawable.memory_title
		});

		final com.garmetia.personalstat.facade.CpuMemoryFacade scores = new com.garmetia.personalstat.facade.CpuMemoryFacade(
				context);
		// The lookup uses today's day start in milliseconds, and the facade is cleared once this
		// single query is done. A missing day is replaced by a fresh record, so the level getters
		// below always have an object to read.
		com.garmetia.personalstat.model.SystemStatRecord record = scores.findByDate(
				com.garmetia.personalstat.util.DateUtils2.getDayStart(System.currentTimeMillis()));
		scores.clear();
		if (record == null) {
			record = new com.garmetia.personalstat.model.SystemStatRecord();
		}

		final double[] cpuValues = new double[5];
		for (int index = 0;
				index < 5;
				index++) {
			// index + 1 is the level number, so cpuValues[0] holds level 1 and cpuValues[4] holds
			// level 5.
			switch (index + 1) {
				case 1:
					cpuValues[index] = record.getCpuLevel1().intValue();
					break;
				case 2:
					cpuValues[index] = record.getCpuLevel2().intValue();
					break;
				case 3:
					cpuValues[index] = record.getCpuLevel3().intValue();
					break;
				case 4:
					cpuValues[index] = record.getCpuLevel4().intValue();
					break;
				case 5:
					cpuValues[index] = record.getCpuLevel5().intValue();
					break;
			}
		}

		// Groups the five levels into three. For example, levels 10, 20, 30, 40 and 50 give 30, 70
		// and 50.
		final double[] pairedCpu = new double[] {
				cpuValues[0] + cpuValues[1],
				cpuValues[2] + cpuValues[3],
				cpuValues[4]
		};

		final double[] memValues = new double[5];
		for (int index = 0;
				index < 5;
				index++) {
			switch (index + 1) {
				case 1:
					memValues[index] = record.getMemoryLevel1().intValue();
					break;
				case 2:
					memValues[index] = record.getMemoryLevel2().intValue();
					break;
				case 3:
					memValues[index] = record.getMemoryLevel3().intValue();
					break;
				case 4:
					memValues[index] = record.getMemoryLevel4().intValue();
					break;
				case 5:
					memValues[index] = record.getMemoryLevel5().intValue();
					break;
			}
		}

		// Uses the same three-way grouping as for CPU: levels 1+2, 3+4, then 5 alone.
		final double[] pairedMem = new double[] {
				memValues[0] + memValues[1],
				memValues[2] + memValues[3],
				memValues[4]
		};

		// even cells take the first group, odd cells the second
		String[] rows = new String[6];
		// Separate counters step through each group, so the six cells come out as CPU group 1,
		// memory group 1, CPU group 2, memory group 2, CPU group 3, memory group 3.
		int cpuIndex = 0;
		int memIndex = 0;
		for (int index = 0;
				index < rows.length;
				index++) {
			if (index % 2 == 0) {
				// Each number is first formatted by DecimalFormatter and then passed through
				// formatLabel, which applies DurationFormatter to that text.
				rows[index] = StatChartBuilder.formatLabel(
						com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
								pairedCpu[cpuIndex]));
				cpuIndex++;
			} else {
				rows[index] = StatChartBuilder.formatLabel(
						com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
								pairedMem[memIndex]));
				memIndex++;
			}
		}
		table.fillCells(rows);
		return table;
	}

	/**
	 * Returns 2n values for n dates: the chosen level of each date's CPU, followed by the same
	 * level of each date's memory. A metric outside 1-5 leaves the all-zero array of length 2n
	 * from the initial allocation.
	 */
	public static double[] computeDailySeries(
			final Context context,
			final List dateList,
			final int metric) {

		final com.garmetia.personalstat.facade.CpuMemoryFacade scores = new com.garmetia.personalstat.facade.CpuMemoryFacade(
				context);
		final ArrayList records = new ArrayList();

		for (int index = 0;
				index < dateList.size();
				index++) {
			// Each date gets its own slot, looked up by its exact millisecond timestamp, so the
			// result follows the order of dateList.
			final long timestamp = ((Date) dateList.get(index)).getTime();
			com.garmetia.personalstat.model.SystemStatRecord record = scores.findByDate(timestamp);
			if (record == null) {
				record = new com.garmetia.personalstat.model.SystemStatRecord();
			}
			records.add(record);
		}

		scores.clear();
		for (int index = 0;
				index < records.size();
				index++) {
			// Makes sure no null entry reaches the collectors, which read every record.
			if (records.get(index) == null) {
				records.set(
						index,
						new com.garmetia.personalstat.model.SystemStatRecord());
			}
		}

		double[] values = new double[records.size() * 2];
		switch (metric) {
			case 1:
				values = collectFirstSeries(records);
				break;
			case 2:
				values = collectSecondSeries(records);
				break;
			case 3:
				values = collectThirdSeries(records);
				break;
			case 4:
				values = collectFourthSeries(records);
				break;
			case 5:
				values = collectFifthSeries(records);
				break;
		}
		return values;
	}

	/**
	 * The second loop reads the records again in order through index % size. With three records,
	 * values[3], [4] and [5] come from records 0, 1 and 2. An empty list gives an empty array, and
	 * neither loop runs.
	 */
	private static double[] collectFirstSeries(
			final ArrayList records) {

		final double[] values = new double[records.size() * 2];
		for (int index = 0;
				index < records.size();
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel1().intValue();
		}

		for (int index = records.size();
				index < records.size() * 2;
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index % records.size())).getMemoryLevel1().intValue();
		}
		return values;
	}

	/**
	 * Same layout as collectFirstSeries, but for level 2.
	 */
	private static double[] collectSecondSeries(
			final ArrayList records) {

		final double[] values = new double[records.size() * 2];
		for (int index = 0;
				index < records.size();
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel2().intValue();
		}

		for (int index = records.size();
				index < records.size() * 2;
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index % records.size())).getMemoryLevel2().intValue();
		}
		return values;
	}

	/**
	 * Same layout as collectFirstSeries, but for level 3.
	 */
	private static double[] collectThirdSeries(
			final ArrayList records) {

		final double[] values = new double[records.size() * 2];
		for (int index = 0;
				index < records.size();
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel3().intValue();
		}

		for (int index = records.size();
				index < records.size() * 2;
				index++) {
						values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index % records.size())).getMemoryLevel3().intValue();
		}
		return values;
	}

	/**
	 * Same layout as collectFirstSeries, but for level 4.
	 */
	private static double[] collectFourthSeries(
			final ArrayList records) {

		final double[] values = new double[records.size() * 2];
		for (int index = 0;
				index < records.size();
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel4().intValue();
		}

		for (int index = records.size();
				index < records.size() * 2;
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index % records.size())).getMemoryLevel4().intValue();
		}
		return values;
	}

	/**
	 * Same layout as collectFirstSeries, but for level 5.
	 */
	private static double[] collectFifthSeries(
			final ArrayList records) {

		final double[] values = new double[records.size() * 2];
		for (int index = 0;
				index < records.size();
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index)).getCpuLevel5().intValue();
		}

		for (int index = records.size();
				index < records.size() * 2;
				index++) {
			values[index] = ((com.garmetia.personalstat.model.SystemStatRecord) records.get(index % records.size())).getMemoryLevel5().intValue();
		}
		return values;
	}
}
