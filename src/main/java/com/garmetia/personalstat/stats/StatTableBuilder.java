package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.facade.ScreenStateFacade;
import com.garmetia.personalstat.facade.ScreenStateStatFacade;
import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DurationFormatter;
import com.garmetia.personalstat.model.DayStatTable;
import com.garmetia.personalstat.model.StatRecord;
import com.garmetia.personalstat.model.UsageRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Builds per-day StatRecords from period usage records and turns them into the cell labels of the
 * screen state and summary tables.
 */
public final class StatTableBuilder {
	/**
	 * The result keeps the order of displayDaysOfWeek, with one findByDate result per date. The
	 * facade is cleared once, after all lookups.
	 */
	private static List loadDayRecords(Context context, List displayDaysOfWeek) {
		ScreenStateStatFacade dayStats = new ScreenStateStatFacade(context);
		List result = new ArrayList();
		for (Iterator iterator = displayDaysOfWeek.iterator(); iterator
				.hasNext();) {
			Date date = (Date) iterator.next();
			StatRecord stat = dayStats.findByDate(date);
			result.add(stat);
		}
		dayStats.clear();
		return result;
	}

	/**
	 * Same as loadDayRecords, except that today's position gets a record built from the current
	 * period data (index 0).
	 */
	public static ArrayList loadDayRecordsWithToday(Context context,
			List displayDaysOfWeek) {
		ArrayList dayStats = (ArrayList) loadDayRecords(context,
				displayDaysOfWeek);

		int toDayIndex = -1;
		// If more than one day is today, the last one wins
		for (int index = 0; index < displayDaysOfWeek.size(); index++) {
			if (DateUtils.isToday((Date) displayDaysOfWeek.get(index))) {
				toDayIndex = index;
			}
		}
		// Replace stored data of today with a freshly built record
		if (-1 != toDayIndex) {
			StatRecord todayRecord = buildDayRecord(context, 0);
			dayStats.set(toDayIndex, todayRecord);
		}

		return dayStats;
	}

	/**
	 * saveMissingDays takes a value of 0 as nothing recorded yet.
	 */
	public static long getFirstRecordTime(Context context) {
		ScreenStateFacade periodStats = new ScreenStateFacade(context);
		long firstRecordTime = periodStats.getFirstTime();
		periodStats.clear();
		return firstRecordTime;
	}

	/**
	 * Walks the index from days down to 1. For each index it saves one weekly record and then
	 * drops that index's period data. A days value of 0 or less does nothing, and index 0 is never
	 * saved or deleted here.
	 */
	public static void saveMissingDays(Context context) {
		long firstRecordTime = getFirstRecordTime(context);
		if (0 == firstRecordTime) {
			return;
		}
		int days = DateUtils2.daysBetween(System.currentTimeMillis(),
				firstRecordTime);

		for (int index = days; index > 0; index--) {
			// This must be built before deleteByDay below, since buildDayRecord reads the period
			// records of the same index.
			StatRecord newRecord = buildDayRecord(context, index);

			ScreenStateStatFacade weeklyStats = new ScreenStateStatFacade(context);
			// The date check keeps a repeated run from saving the same day twice.
			if (!weeklyStats.existsByName(newRecord.getDate())) {
				weeklyStats.save(newRecord);
			}
			weeklyStats.clear();

			// Clear Old Data
			ScreenStateFacade periodStats = new ScreenStateFacade(context);
			periodStats.deleteByDay(index);
			periodStats.clear();
		}
	}

	/**
	 * Summarises the period records of one index; this class uses index 0 for the current day.
	 * With no records, the record comes back with no field set, not even the date.
	 */
	private static StatRecord buildDayRecord(Context context, int index) {
		StatRecord newRecord = new StatRecord();

		ScreenStateFacade periodStats = new ScreenStateFacade(context);
		ArrayList usages = (ArrayList) periodStats.listByDay(index);
		periodStats.clear();

		if (usages.size() > 0) {
			long dataTime = DateUtils2
					.startOfDay(((UsageRecord) usages.get(0)).getTimestamp());
			newRecord.setDate(dataTime + "");

			int screenOnCount = countType1(usages);
			newRecord.setScreenOnTimes(Integer.valueOf(screenOnCount));

			int screenOffCount = countType0(usages);
			newRecord.setScreenOffTimes(Integer.valueOf(screenOffCount));

			int screenOffSeconds = sumType1Seconds(usages);
			newRecord.setScreenOffSeconds(Integer.valueOf(screenOffSeconds));

			// The open session counts only for today
			int screenOnSeconds = totalScreenOnSeconds(usages, index == 0);
			newRecord.setScreenOnSeconds(Integer.valueOf(screenOnSeconds));

			int offsWithNoWakeAppRun = countType0Zero(usages);
			newRecord.setWakeAppRuns(Integer.valueOf(offsWithNoWakeAppRun));

			int offsWithOneWakeAppRun = countType0One(usages);
			newRecord.setWakeAppRunTimes0(Integer.valueOf(offsWithOneWakeAppRun));

			int offsWithTwoWakeAppRuns = countType0Two(usages);
			newRecord.setWakeAppRunTimes1(Integer.valueOf(offsWithTwoWakeAppRuns));

			int offsWithThreeOrMoreWakeAppRuns = countType0AtLeastThree(usages);
			newRecord.setWakeAppRunTimes2(Integer.valueOf(offsWithThreeOrMoreWakeAppRuns));

			int totalWakeAppRuns = sumType0Counts(usages);
			newRecord.setWakeAppRunTimes3(Integer.valueOf(totalWakeAppRuns));

			Integer unlockSeconds = sumType2Seconds(usages);
			newRecord.setUnlockSeconds(unlockSeconds);

			Integer unlockCount = countType2(usages);
			newRecord.setUnlockTimes(unlockCount);
		}
		return newRecord;
	}

	/**
	 * Labels stay null unless exactly one record is loaded, that is, one day is shown. Cells 0 to
	 * 2 hold counts and cells 3 to 5 hold durations in seconds.
	 */
	public static String[] buildStateTable(DayStatTable screenStateTable,
			Context context, ArrayList toDisplayDays) {
		// 0. Prepare For Return
		String[] labels = new String[screenStateTable.getRowCount()
				* screenStateTable.getColumnCount()];

		ArrayList chartRecords = (ArrayList) loadDayRecords(context,
				toDisplayDays);

		if (1 == chartRecords.size()) {
			StatRecord dayRecord;
			dayRecord = (StatRecord) chartRecords.get(0);

			// 1. Find the index of that days we want to show data for
			int displayIndexOfToday = -1; // -1 means not exist
			// Only the first day is checked, as it is the only one.
			if (DateUtils.isToday((Date) toDisplayDays.get(0))) {
				displayIndexOfToday = 0;
			}

			// Replace old data with newest data from system
			if (-1 != displayIndexOfToday) {
				chartRecords.set(displayIndexOfToday, buildDayRecord(context, 0));
				dayRecord = (StatRecord) chartRecords.get(0);
			}

			// 2. Fill each cell
			for (int i = 0; i < labels.length; i++) {
				// 2.1 Show Data Value
				if (1 * screenStateTable.getColumnCount() <= i
						&& i < 2 * screenStateTable.getColumnCount()) {
					// i - 3 is the count cell above this one, already filled because cells go in
					// order. This only lines up while the table has three columns.
					int secs = cellValue(dayRecord, i);
					// Show at least one second when the count is not zero
					if (!labels[i - 3].equals("0") && 0 == secs) {
						labels[i] = buildCategoryData("1");
					} else {
						labels[i] = buildCategoryData(DecimalFormatter
								.formatDouble(secs));
					}
				}
				// 2.2 Show Times Value
				else {
					int times = cellValue(dayRecord, i);
					labels[i] = DecimalFormatter.formatDouble(times);
				}
			}
		}
		return labels;
	}

	/**
	 * Fills the table from today's record (index 0). On any exception the stack trace is printed
	 * and the table is returned as far as it got, or null if construction failed.
	 */
	public static DayStatTable buildScreenStateTable(Context context) {
		DayStatTable screenStateTable = null;
		try {
			screenStateTable = new DayStatTable(2, 3);
			String[] titles = { AppUtils.getStringResource(context,
					R.string.stat_screen_state_mbll_total_times),
					AppUtils.getStringResource(context,
							R.string.stat_screen_state_mbll_total_seconds) };
			screenStateTable.setTitles(titles);
			int[] ids = { R.drawable.light, R.drawable.unlock, R.drawable.lock };
			screenStateTable.setColumnIds(ids);

			// 0. Prepare For Return
			String[] labels = new String[screenStateTable.getRowCount()
					* screenStateTable.getColumnCount()];

			// Build Day Stat
			StatRecord toDisplayRecord = buildDayRecord(context, 0);

			// 2. Fill each cell
			for (int i = 0; i < labels.length; i++) {
				// 2.1 Show Data Value
				if (1 * screenStateTable.getColumnCount() <= i
						&& i < 2 * screenStateTable.getColumnCount()) {
					// Same three-column i - 3 lookup as in buildStateTable.
					int secs = cellValue(toDisplayRecord, i);
					// Show at least one second when the count is not zero
					if (!labels[i - 3].equals("0") && 0 == secs) {
						labels[i] = buildCategoryData("1");
					} else {
						labels[i] = buildCategoryData(DecimalFormatter
								.formatDouble(secs));
					}
				}
				// 2.2 Show Times Value
				else {
					int toDisplayValue = cellValue(toDisplayRecord, i);
					labels[i] = DecimalFormatter.formatDouble(toDisplayValue);
				}
			}

			screenStateTable.fillCells(labels);
			return screenStateTable;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return screenStateTable;
	}

	/**
	 * Every cell is 0 except cell 0, which is 1, and cell 3, the seconds since the start of today
	 * (at 01:30 that is 5400). Cells in the second row are shown as durations and the rest as
	 * numbers.
	 */
	public static String[] buildSummaryTable(DayStatTable screenSummaryTable) {
		// 0. Prepare For Return
		String[] labels = new String[screenSummaryTable.getRowCount()
				* screenSummaryTable.getColumnCount()];

		for (int i = 0; i < labels.length; i++) {
			labels[i] = "0";
			if (i == 0) {
				labels[i] = 1 + "";
			} else if (i == 3) {
				labels[i] = ((System.currentTimeMillis() - DateUtils2
						.startOfDay(System.currentTimeMillis())) / 1000) + "";
			}

			// 2.1 Show Data Value
			if (1 * screenSummaryTable.getColumnCount() <= i
					&& i < 2 * screenSummaryTable.getColumnCount()) {
				labels[i] = buildCategoryData(labels[i]);
			}
			// 2.2 Show Times Value
			else {
				labels[i] = DecimalFormatter.formatDouble(Integer
						.parseInt(labels[i]));
			}
		}
		return labels;
	}

	// =========================== MISC ========================
	private static String buildCategoryData(String secondsCount) {
		return DurationFormatter.formatDuration(secondsCount);
	}

	/**
	 * Maps a cell to a record field: 0 screen-on times, 1 unlock times, 2 screen-off times, 3
	 * screen-on seconds, 4 unlock seconds, 5 screen-off seconds. A positive value in cells 1, 2, 4
	 * and 5 loses one, so 5 screen-off times show 4. Other indices
	 * give 0, and negative results are clamped to 0.
	 */
	private static int cellValue(StatRecord stat, int cellIndex) {
		int cellValue = 0;
		switch (cellIndex) {
		case 0:
			cellValue = stat.getScreenOnTimes().intValue();
			break;

		case 1:
			if (stat.getUnlockTimes().intValue() > 0) {
				cellValue = stat.getUnlockTimes().intValue() - 1;
			} else {
				cellValue = stat.getUnlockTimes().intValue();
			}
			break;

		case 2:
			if (stat.getScreenOffTimes().intValue() > 0) {
				cellValue = stat.getScreenOffTimes().intValue() - 1;
			} else {
				cellValue = stat.getScreenOffTimes().intValue();
			}
			break;

		case 3:
			cellValue = stat.getScreenOnSeconds().intValue();
			break;

		case 4:
			if (stat.getUnlockSeconds().intValue() > 0) {
				cellValue = stat.getUnlockSeconds().intValue() - 1;
			} else {
				cellValue = stat.getUnlockSeconds().intValue();
			}
			break;

		case 5:
			if (stat.getScreenOffSeconds().intValue() > 0) {
				cellValue = stat.getScreenOffSeconds().intValue() - 1;
			} else {
				cellValue = stat.getScreenOffSeconds().intValue();
			}
			break;

		default:
			break;
		}
		if (cellValue < 0) {
			cellValue = 0;
		}
		return cellValue;
	}

	/**
	 * Sums intervalMs of type 0 records, adds the time since the last type 1 record
	 * when untilNow is set, and returns whole seconds.
	 */
	private static int totalScreenOnSeconds(ArrayList usages, boolean untilNow) {
		long totalScreenOnTime = 0;
		for (int i = 0; i < usages.size(); i++) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 0 && usage.getIntervalMs() > 0) {
				totalScreenOnTime = totalScreenOnTime + usage.getIntervalMs();
			}
		}

		// Add the time elapsed since the last type 1 record
		for (int i = usages.size() - 1; untilNow && i > 0; i--) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 1) {
				totalScreenOnTime = totalScreenOnTime
						+ (System.currentTimeMillis() - usage.getTimestamp());
				break;
			}
		}
		return (int) (totalScreenOnTime / 1000);
	}

	private static int sumType1Seconds(ArrayList usages) {
		long totalScreenOnTime = 0;
		for (int i = 0; i < usages.size(); i++) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 1 && usage.getIntervalMs() > 0) {
				totalScreenOnTime = totalScreenOnTime + usage.getIntervalMs();
			}
		}
		return (int) (totalScreenOnTime / 1000);
	}

	/**
	 * wakeAppRuns is summed as it is, without the division by 1000 used for intervalMs.
	 */
	private static int sumType0Counts(ArrayList usages) {
		int batteryReduce = 0;
		for (int i = 0; i < usages.size(); i++) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 0 && usage.getWakeAppRuns() > 0) {
				batteryReduce = batteryReduce + usage.getWakeAppRuns();
			}
		}
		return batteryReduce;
	}

	private static Integer sumType2Seconds(ArrayList usages) {
		long totalScreenOnTime = 0;
		for (int i = 0; i < usages.size(); i++) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 2 && usage.getIntervalMs() > 0) {
				totalScreenOnTime = totalScreenOnTime + usage.getIntervalMs();
			}
		}
		return Integer.valueOf((int) (totalScreenOnTime / 1000));
	}

	private static int countType0(ArrayList usages) {
		int screenOffCount = 0;
		for (int i = 0; i < usages.size(); i++) {
			if (((UsageRecord) usages.get(i)).getBehaviour().intValue() == 0) {
				screenOffCount = screenOffCount + 1;
			}
		}
		return screenOffCount;
	}

	/**
	 * This method and the next three split type 0 records by wakeAppRuns into 0, 1, 2, and 3 or
	 * more. A negative wakeAppRuns falls into none of them.
	 */
	private static int countType0Zero(ArrayList usages) {
		int chargingStateCount = 0;
		for (int i = 0; i < usages.size(); i++) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 0
					&& usage.getWakeAppRuns().intValue() == 0) {
				chargingStateCount = chargingStateCount + 1;
			}
		}
		return chargingStateCount;
	}

	private static int countType0One(ArrayList usages) {
		int chargingStateCount = 0;
		for (int i = 0; i < usages.size(); i++) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 0
					&& usage.getWakeAppRuns().intValue() == 1) {
				chargingStateCount = chargingStateCount + 1;
			}
		}
		return chargingStateCount;
	}

	private static int countType0Two(ArrayList usages) {
		int chargingStateCount = 0;
		for (int i = 0; i < usages.size(); i++) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 0
					&& usage.getWakeAppRuns().intValue() == 2) {
				chargingStateCount = chargingStateCount + 1;
			}
		}
		return chargingStateCount;
	}

	private static int countType0AtLeastThree(ArrayList usages) {
		int chargingStateCount = 0;
		for (int i = 0; i < usages.size(); i++) {
			UsageRecord usage = (UsageRecord) usages.get(i);
			if (usage.getBehaviour().intValue() == 0
					&& usage.getWakeAppRuns().intValue() >= 3) {
				chargingStateCount = chargingStateCount + 1;
			}
		}
		return chargingStateCount;
	}

	private static int countType1(ArrayList usages) {
		int screenOnCount = 0;
		for (int i = 0; i < usages.size(); i++) {
			if (((UsageRecord) usages.get(i)).getBehaviour().intValue() == 1) {
				screenOnCount = screenOnCount + 1;
			}
		}
		return screenOnCount;
	}

	private static Integer countType2(ArrayList usages) {
		int batteryChargeCount = 0;
		for (int i = 0; i < usages.size(); i++) {
			if (((UsageRecord) usages.get(i)).getBehaviour().intValue() == 2) {
				batteryChargeCount = batteryChargeCount + 1;
			}
		}
		return Integer.valueOf(batteryChargeCount);
	}
}
