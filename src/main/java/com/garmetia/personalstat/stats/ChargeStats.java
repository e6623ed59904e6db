/*
 * Builds charging statistics from stored start and stop events, split by power source.
 * buildDailyStat reads one day's events and derives counts, charging seconds and battery level
 * gain for adapter, USB and wireless sessions through the pairing helpers below. recordDailyStats
 * saves such summaries for past days and deletes their events, while today's figures are always
 * rebuilt live. getTotals and averageStats report six values in the fixed order adapter times, USB
 * times, adapter seconds, USB seconds, adapter level, USB level, the same order getStatValue and
 * sumStat use for indices 0 to 5. buildChargingTable and getDetailRows lay these values out in a
 * three-row, two-column grid.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.facade.ChargingStatFacade;
import com.garmetia.personalstat.facade.ChargingFacade;
import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.DurationFormatter;
import com.garmetia.personalstat.model.DayStatTable;
import com.garmetia.personalstat.model.ReportSettings;
import com.garmetia.personalstat.model.ChargingEvent;
import com.garmetia.personalstat.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has only static members and no fields, so every call reads the stores afresh.
 */
public final class ChargeStats {

	/**
	 * Index 0..5 maps to the six adapter and USB values. Any other index gives 0, which the row
	 * builders turn into "-" or "<1".
	 */
	private static double getStatValue(ReportSettings settings, int index) {
		double value = 0;

		switch (index) {
		case 0:
			value = settings.getAdapterChargingTimes();
			break;
		case 1:
			value = settings.getUsbChargingTimes();
			break;
		case 2:
			value = settings.getAdapterChargingSeconds();
			break;
		case 3:
			value = settings.getUsbChargingSeconds();
			break;
		case 4:
			value = settings.getAdapterChargingLevel();
			break;
		case 5:
			value = settings.getUsbChargingLevel();
			break;
		}

		return value;
	}

	/**
	 * Adds the chosen field over every entry, using the same index order as getStatValue; an index
	 * outside 0..5 leaves the total at 0. Each entry is cast to ReportSettings, so the list must
	 * hold only those. Level sums can come out negative, which getTotals clamps.
	 */
	private static int sumStat(ArrayList stats, int index) {
		int total = 0;
		for (int i = 0; i < stats.size(); i++) {
			switch (index) {
			case 0:
				total += ((ReportSettings) stats.get(i)).getAdapterChargingTimes();
				break;
			case 1:
				total += ((ReportSettings) stats.get(i)).getUsbChargingTimes();
				break;
			case 2:
				total += ((ReportSettings) stats.get(i)).getAdapterChargingSeconds();
				break;
			case 3:
				total += ((ReportSettings) stats.get(i)).getUsbChargingSeconds();
				break;
			case 4:
				total += ((ReportSettings) stats.get(i)).getAdapterChargingLevel();
				break;
			case 5:
				total += ((ReportSettings) stats.get(i)).getUsbChargingLevel();
				break;
			}
		}
		return total;
	}

	/**
	 * With no records for the day, this returns an unfilled ReportSettings with no date. The
	 * date always comes from the first record's timestamp.
	 */
	private static ReportSettings buildDailyStat(Context context, int daysAgo) {
		ReportSettings ds = new ReportSettings();

		// Every helper below reads these events in list order, pairing each start with the event
		// right after it, so the list order decides the results.
		ArrayList events = (ArrayList) UsageTracker.loadRecords(context,
				daysAgo);

		if (events.size() > 0) {
			ds.setDate("" + DateUtils2.formatDate(((ChargingEvent) events.get(0))
					.getTimestamp()));

			ds.setChargingTimes(countCharges(events));
			ds.setChargingLevel(sumLevelGain(context, events));
			ds.setChargingSeconds(sumChargeSeconds(events));

			// Wireless values are stored too, but getStatValue, sumStat and the grids read only
			// the adapter and USB fields.
			ds.setAdapterChargingTimes(countAcCharges(events));
			ds.setAdapterChargingLevel(sumAcLevelGain(events));
			ds.setAdapterChargingSeconds(sumAcSeconds(events));

			ds.setUsbChargingTimes(countUsbCharges(events));
			ds.setUsbChargingLevel(sumUsbLevelGain(context, events));
			ds.setUsbChargingSeconds(sumUsbSeconds(events));

			ds.setWirelessChargingTimes(countWirelessCharges(events));
			ds.setWirelessChargingLevel(sumWirelessLevelGain(context, events));
			ds.setWirelessChargingSeconds(sumWirelessSeconds(events));
		}

		return ds;
	}

	/**
	 * Counts every start event (getState() == 1) regardless of getPlugged(). The per-source
	 * counters match getPlugged() 1, 2 and 4.
	 */
	private static Integer countCharges(List events) {
		int count = 0;
		for (int i = 0; i < events.size(); i++) {
			ChargingEvent event = (ChargingEvent) events.get(i);
			if (event.getState().intValue() == 1) {
				count++;
			}
		}
		return Integer.valueOf(count);
	}

	private static String formatLabel(String val) {
		return DurationFormatter.formatDuration(val);
	}

	/**
	 * Rolls up every day from the oldest tracked offset down to 1. Offset 0 (today) is never
	 * stored here; it is always rebuilt live. If getFirstTime() returns 0, nothing is rolled up.
	 */
	public static void recordDailyStats(Context context) {
		ChargingFacade tf = new ChargingFacade(context);
		// The first tracked time is read before anything is deleted; it fixes how many past
		// offsets the loop walks.
		long tval = tf.getFirstTime();

		tf.clear();

		int daysAgo = 0;

		if (tval != 0L) {
			// The loop then rolls up offsets daysAgo, daysAgo - 1, down to 1; a value of 3 rolls
			// up three days.
			daysAgo = DateUtils2.daysBetween(System.currentTimeMillis(), tval);
		}

		while (daysAgo > 0) {
			ReportSettings ds = buildDailyStat(context, daysAgo);

			ChargingStatFacade df = new ChargingStatFacade(context);

			// Saving only when the date is new keeps a rerun from storing the same day twice.
			if (!df.existsByName(ds.getDate())) {
				df.save(ds);
			}

			df.clear();

			ChargingFacade tf2 = new ChargingFacade(context);
			// The day's events are deleted whether or not a summary was saved just now; a day
			// already stored keeps its earlier summary.
			tf2.deleteByDay(daysAgo);
			tf2.clear();

			PreferenceStore pcache = new PreferenceStore(context);

			// Both resets run once for every rolled-up day, not once per call, and do not run at
			// all when there is no past day.
			pcache.saveTimestamp(Long.valueOf(0L));

			ConfigStore.saveEntry(context, 54, "0");

			daysAgo--;
		}
	}

	/**
	 * Averages are taken over active days only, meaning days with nonzero adapter or USB charging
	 * seconds or times. Totals of 10 over 4 days with 2 active give 5. With no active day, every
	 * row is "0".
	 */
	public static String[] averageStats(Context context, List dates) {
		String[] rows = new String[6];
		List stats = loadDailyStats(context, dates);

		int count = 0;

		// A day counts as active on adapter or USB fields only; a day with only wireless charging
		// or only level changes does not raise count.
		for (int i = 0; i < stats.size(); i++) {
			if ((((ReportSettings) stats.get(i)).getAdapterChargingSeconds().intValue() > 0)
					|| (((ReportSettings) stats.get(i)).getUsbChargingSeconds()
							.intValue() > 0)
					|| (((ReportSettings) stats.get(i)).getAdapterChargingTimes()
							.intValue() > 0)
					|| (((ReportSettings) stats.get(i)).getUsbChargingTimes()
							.intValue() > 0)) {
				count++;
			}

		}

		for (int i = 0; i < rows.length; i++) {
			int total = sumStat((ArrayList) stats, i);

			if (count > 0) {
				// Example: USB seconds of 5400 summed over 3 active days gives
				// formatDouble(1800.0), which then goes through formatDuration below.
				rows[i] = DecimalFormatter.formatDouble(total * 1.0D / count);
			} else {
				rows[i] = "0";
			}

			// Indices 2 and 3 are the seconds values, so only they become durations; counts and
			// levels stay plain numbers.
			if ((1 < i) && (i < 4)) {
				rows[i] = formatDuration(rows[i]);
			}
		}

		return rows;
	}

	public static String[] getDetailRows(DayStatTable table, Context context,
			ArrayList dayList) {
		// The grid is row-major: with two columns, index i is row i / 2 and column i % 2, which is
		// why the same i can be passed to getStatValue.
		String[] rows = new String[table.getRowCount() * table.getColumnCount()];

		ArrayList list = (ArrayList) loadStatsForDates(context, dayList);

		// Only a single-day selection is filled; for any other list size every entry of rows stays
		// null.
		if (list.size() == 1) {
			int countDiff = -1;
			int daysAgo = 0;

			// daysAgo is fixed at 0, so countDiff is 0 exactly when the one date is today, and
			// that stored entry is swapped for a live rebuild.
			if (DateUtils.isToday((Date) dayList.get(0))) {
				countDiff = daysAgo;
			}

			if (-1 != countDiff) {
				list.set(countDiff, buildDailyStat(context, daysAgo));
			}

			for (int i = 0; i < rows.length; i++) {
				// With two columns this picks indices 2 and 3, the seconds row, which are shown as
				// durations.
				if ((table.getColumnCount() * 1 <= i)
						&& (i < table.getColumnCount() * 2)) {
					rows[i] = formatLabel(DecimalFormatter
							.formatDouble(getStatValue(
									(ReportSettings) list.get(0), i)));
				} else {
					rows[i] = DecimalFormatter
							.formatDouble(getStatValue(
									(ReportSettings) list.get(0), i));
				}

				if (rows[i].equals("0")) {
					// A zero in the level row (indices 4 and 5) shows "<1" when the seconds cell
					// two places back, the same source one row up, was not turned into "-",
					// meaning charging took place but no level gain was recorded. Example: adapter
					// seconds of 900 with level 0 gives "<1" at index 4.
					if ((i >= table.getColumnCount() * 2)
							&& (!rows[(i - 2)].equals("-"))) {
						rows[i] = "<1";
					} else {
						rows[i] = "-";
					}
				}

			}
		}

		return rows;
	}

	public static DayStatTable buildChargingTable(Context context) {
		// Three rows (times, seconds, level) by two columns (adapter, USB); the i - 2 lookup and
		// the getStatValue index both depend on this width of 2.
		DayStatTable table = new DayStatTable(3, 2);

		String[] titles = new String[3];

		titles[0] = AppUtils.getStringResource(context,
				R.string.stat_charging_mbll_charging_times);
		titles[1] = AppUtils.getStringResource(context,
				R.string.stat_charging_mbll_charging_seconds);
		titles[2] = AppUtils.getStringResource(context,
				R.string.stat_charging_mbll_charging_level);

		table.setTitles(titles);

		int[] icons = new int[2];

		icons[0] = R.drawable.adapter;
		icons[1] = R.drawable.usb;

		table.setColumnIds(icons);

		String[] cells = new String[table.getRowCount() * table.getColumnCount()];

		// Offset 0 is today, built from live events rather than from a stored summary.
		ReportSettings ds = buildDailyStat(context, 0);

		for (int i = 0; i < cells.length; i++) {
			if ((table.getColumnCount() * 1 <= i)
					&& (i < table.getColumnCount() * 2)) {
				cells[i] = formatLabel(DecimalFormatter
						.formatDouble(getStatValue(ds, i)));
			} else {
				cells[i] = DecimalFormatter.formatDouble(getStatValue(ds, i));
			}

			// Same blanking rule as getDetailRows: "-" for a zero, "<1" for a zero level under a
			// seconds cell that is not "-".
			if (cells[i].equals("0")) {
				if ((i >= table.getColumnCount() * 2)
						&& (!cells[(i - 2)].equals("-"))) {
					cells[i] = "<1";
				} else {
					cells[i] = "-";
				}
			}

		}

		table.fillCells(cells);

		return table;
	}

	// Events are read in start (state 1) / stop (state 0) pairs; an unpaired
	// event shifts the pairing by one.
	private static Integer sumChargeSeconds(List events) {
		int total = 0;
		// Example of the resync: for [stop, start, stop] the stop at 0 sets i to -1, the loop adds
		// 2, and the start at 1 pairs with the stop at 2.
		for (int i = 0; i < events.size(); i += 2) {
			ChargingEvent first = (ChargingEvent) events.get(i);

			if (first.getState().intValue() == 1) {
				long startTime = first.getTimestamp();

				if (events.size() > i + 1) {
					ChargingEvent second = (ChargingEvent) events.get(i + 1);

					if (second.getState().intValue() == 0) {
						// The stop event's getSeconds() is taken as the session length.
						// Only positive values are added.
						int secs = second.getSeconds().intValue();
						if (secs > 0) {
							total += secs;
						}
					} else {
						// A start followed by another start: i-- then i += 2 moves on by one, so
						// the second start begins a new pair and the first session adds nothing.
						i--;
					}
				} else {
					// still charging: count up to now
					total += (int) ((System.currentTimeMillis() - startTime) / 1000L);
				}

			} else {
				i--;
			}

		}

		return Integer.valueOf(total);
	}

	/**
	 * Does the same as formatLabel; averageStats and getTotals use this one, the grid builders use
	 * formatLabel.
	 */
	private static String formatDuration(String secondsStr) {
		return DurationFormatter.formatDuration(secondsStr);
	}

	/**
	 * Sums across every given date, active or not, unlike averageStats.
	 */
	public static String[] getTotals(Context context, List dates) {
		String[] rows = new String[6];

		List stats = loadDailyStats(context, dates);

		for (int i = 0; i < rows.length; i++) {
			int total = sumStat((ArrayList) stats, i);

			// Level gains can net negative; such a total is shown as 0.
			if (total < 0) {
				total = 0;
			}

			if ((1 < i) && (i < 4)) {
				rows[i] = formatDuration(total + "");
			} else {
				rows[i] = (total + "");
			}
		}

		return rows;
	}

	public static ArrayList loadDailyStats(Context context, List dates) {
		ArrayList stats = (ArrayList) loadStatsForDates(context, dates);

		int index = -1;

		// If several dates are today, index ends on the last one and only that entry is rebuilt.
		for (int i = 0; i < dates.size(); i++) {
			if (DateUtils.isToday((Date) dates.get(i))) {
				index = i;
			}

		}

		// today's entry is rebuilt from the live records
		if (-1 != index) {
			stats.set(index, buildDailyStat(context, 0));
		}

		return stats;
	}

	/**
	 * A start whose getPlugged() is not 1, 2 or 4 is counted by countCharges but by none of the
	 * per-source counters.
	 */
	private static Integer countAcCharges(List events) {
		int count = 0;
		for (int i = 0; i < events.size(); i++) {
			ChargingEvent event = (ChargingEvent) events.get(i);

			if ((event.getPlugged().intValue() == 1)
					&& (event.getState().intValue() == 1)) {
				count++;
			}
		}

		return Integer.valueOf(count);
	}

	private static Integer sumLevelGain(Context context, List events) {
		int total = 0;
		// No getPlugged() value is checked, so sessions of every source add to this total.
		for (int i = 0; i < events.size(); i += 2) {
			ChargingEvent first = (ChargingEvent) events.get(i);

			if (first.getState().intValue() == 1) {
				int startLevel = first.getLevel();

				if (events.size() > i + 1) {
					ChargingEvent second = (ChargingEvent) events.get(i + 1);

					if (second.getState().intValue() == 0) {
						// Level gain is the stop event's getLevel() minus the start's, so it can
						// be negative. For example, 40 to 85 adds 45.
						total += second.getLevel().intValue() - startLevel;
					} else {
						i--;
					}
				} else {
					// A start with no following event is counted up to
					// StoredBatteryState.getLevel(context) instead of a stop level.
					total += StoredBatteryState.getLevel(context)
							- startLevel;
				}

			} else {
				i--;
			}

		}

		return Integer.valueOf(total);
	}

	private static Integer sumAcLevelGain(List events) {
		int total = 0;
		for (int i = 0; i < events.size(); i += 2) {
			// An event whose getPlugged() is not 1 moves the index by two whatever its state, so
			// the event after it is never tried as a start. For [USB stop, adapter start, adapter
			// stop], index 0 is passed over, the adapter stop at 2 is read alone, and that session
			// adds nothing.
			ChargingEvent first = (ChargingEvent) events.get(i);

			// Unlike the USB and wireless versions, an open adapter session (a start with nothing
			// after it) adds nothing here.
			if (first.getPlugged().intValue() == 1) {
				if (first.getState().intValue() == 1) {
					int startLevel = first.getLevel();

					if (events.size() > i + 1) {
						ChargingEvent second = (ChargingEvent) events.get(i + 1);

						if (second.getState().intValue() == 0) {
							total += second.getLevel().intValue()
									- startLevel;
						} else {
							i--;
						}
					}
				} else {
					i--;
				}
			}
		}

		return Integer.valueOf(total);
	}

	private static Integer sumUsbLevelGain(Context context, List events) {
		int total = 0;
		for (int i = 0; i < events.size(); i += 2) {
			ChargingEvent first = (ChargingEvent) events.get(i);

			// Same stepping rule as sumAcLevelGain, but an open USB session is counted up to
			// StoredBatteryState.getLevel(context).
			if (first.getPlugged().intValue() == 2) {
				if (first.getState().intValue() == 1) {
					int startLevel = first.getLevel();

					if (events.size() > i + 1) {
						ChargingEvent second = (ChargingEvent) events.get(i + 1);

						if (second.getState().intValue() == 0) {
							total += second.getLevel().intValue()
									- startLevel;
						} else {
							i--;
						}
					} else {
						total += StoredBatteryState.getLevel(context)
								- startLevel;
					}
				} else {
					i--;
				}
			}
		}

		return Integer.valueOf(total);
	}

	private static Integer sumAcSeconds(List events) {
		int total = 0;
		for (int i = 0; i < events.size(); i += 2) {
			ChargingEvent first = (ChargingEvent) events.get(i);

			// Open adapter sessions do count here, up to the current time, though sumAcLevelGain
			// leaves them out.
			if (first.getPlugged().intValue() == 1) {
				if (first.getState().intValue() == 1) {
					long startTime = first.getTimestamp();

					if (events.size() > i + 1) {
						ChargingEvent second = (ChargingEvent) events.get(i + 1);

						if (second.getState().intValue() == 0) {
							int secs = second.getSeconds().intValue();
							if (secs > 0) {
								total += secs;
							}
						} else {
							i--;
						}
					} else {
						total += (int) ((System.currentTimeMillis() - startTime) / 1000L);
					}
				} else {
					i--;
				}

			}

		}

		return Integer.valueOf(total);
	}

	private static Integer sumWirelessLevelGain(Context context, List events) {
		int total = 0;
		for (int i = 0; i < events.size(); i += 2) {
			ChargingEvent first = (ChargingEvent) events.get(i);

			if (first.getPlugged().intValue() == 4) {
				if (first.getState().intValue() == 1) {
					int startLevel = first.getLevel();

					if (events.size() > i + 1) {
						ChargingEvent second = (ChargingEvent) events.get(i + 1);

						if (second.getState().intValue() == 0) {
							total += second.getLevel().intValue()
									- startLevel;
						} else {
							i--;
						}
					} else {
						total += StoredBatteryState.getLevel(context)
								- startLevel;
					}
				} else {
					i--;
				}
			}
		}

		return Integer.valueOf(total);
	}

	private static Integer countUsbCharges(List events) {
		int count = 0;
		for (int i = 0; i < events.size(); i++) {
			ChargingEvent event = (ChargingEvent) events.get(i);

			if ((event.getPlugged().intValue() == 2)
					&& (event.getState().intValue() == 1)) {
				count++;
			}
		}

		return Integer.valueOf(count);
	}

	private static List loadStatsForDates(Context context, List dates) {
		ChargingStatFacade df = new ChargingStatFacade(context);

		List stats = new ArrayList();

		// Each element must be a Date; the result has one entry per date in the same order, which
		// loadDailyStats and getDetailRows rely on when they replace an entry by index.
		for (Date date : (List<Date>)dates) {
			stats.add(df.findByDate(date));
		}

		df.clear();

		return stats;
	}

	private static Integer sumUsbSeconds(List events) {
		int total = 0;
		for (int i = 0; i < events.size(); i += 2) {
			ChargingEvent first = (ChargingEvent) events.get(i);

			// Only events with getPlugged() 2 are examined as starts; any other event is stepped
			// over two at a time, as in sumAcLevelGain.
			if (first.getPlugged().intValue() == 2) {
				if (first.getState().intValue() == 1) {
					long startTime = first.getTimestamp();

					if (events.size() > i + 1) {
						ChargingEvent second = (ChargingEvent) events.get(i + 1);

						if (second.getState().intValue() == 0) {
							int secs = second.getSeconds().intValue();
							if (secs > 0) {
								total += secs;
							}
						} else {
							i--;
						}
					} else {
						total += (int) ((System.currentTimeMillis() - startTime) / 1000L);
					}
				} else {
					i--;
				}

			}

		}

		return Integer.valueOf(total);
	}

	private static Integer countWirelessCharges(List events) {
		int count = 0;
		for (int i = 0; i < events.size(); i++) {
			ChargingEvent event = (ChargingEvent) events.get(i);

			if ((event.getPlugged().intValue() == 4)
					&& (event.getState().intValue() == 1)) {
				count++;
			}
		}

		return Integer.valueOf(count);
	}

	private static Integer sumWirelessSeconds(List events) {
		int total = 0;
		for (int i = 0; i < events.size(); i += 2) {
			ChargingEvent first = (ChargingEvent) events.get(i);

			// An open wireless session adds the wall-clock seconds since its start, cast to int,
			// like the other seconds helpers.
			if (first.getPlugged().intValue() == 4) {
				if (first.getState().intValue() == 1) {
					long startTime = first.getTimestamp();

					if (events.size() > i + 1) {
						ChargingEvent second = (ChargingEvent) events.get(i + 1);

						if (second.getState().intValue() == 0) {
							int secs = second.getSeconds().intValue();
							if (secs > 0) {
								total += secs;
							}
						} else {
							i--;
						}
					} else {
						total += (int) ((System.currentTimeMillis() - startTime) / 1000L);
					}
				} else {
					i--;
				}

			}

		}

		return Integer.valueOf(total);
	}
}
