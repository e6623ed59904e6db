package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.facade.AppRunFacade;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ranks the recorded app runs (data_app_run, one row per app and day) by run times (mode 0) or
 * run seconds (mode 1), most used first.
 */
public final class AppUsageStats {

	/**
	 * The run records of the given days, one per app and day, ranked by mode. With previousDay
	 * the records of each day before are merged in, app by app.
	 */
	public static ArrayList loadRanked(Context context, int mode, List dates, boolean previousDay) {
		AppRunFacade facade = new AppRunFacade(context);
		long[] days = DateUtils2.toTimeArray(dates);
		ArrayList records = facade.listByKeys(days);
		if (previousDay) {
			for (int i = 0; i < days.length; i++) {
				mergeInto(records, facade.listByKey(days[i] - 24L * 60L * 60L * 1000L));
			}
		}
		facade.clear();
		sortList(records, mode);
		return records;
	}

	/**
	 * One record per app with its runs summed over the given days, ranked by mode.
	 */
	public static ArrayList getRankedList(Context context, List dates, int mode) {
		ArrayList ranked = new ArrayList();
		mergeInto(ranked, loadRanked(context, mode, dates, false));
		sortList(ranked, mode);
		return ranked;
	}

	/**
	 * As getRankedList, for the apps of category tag only.
	 */
	public static ArrayList getSortedUsage(Context context, int mode, ArrayList dates, int tag) {
		ArrayList ranked = new ArrayList();
		ArrayList apps = UsageQuery.findAppsWithId(context, mode, dates, tag);
		if (apps != null) {
			mergeInto(ranked, apps);
		}
		sortList(ranked, mode);
		return ranked;
	}

	/**
	 * Adds each record of more to the record of the same app in records, or appends it.
	 */
	public static void mergeInto(ArrayList records, ArrayList more) {
		for (int i = 0; i < more.size(); i++) {
			AppRunRecord record = (AppRunRecord) more.get(i);
			AppRunRecord same = null;
			for (int k = 0; k < records.size() && same == null; k++) {
				if (((AppRunRecord) records.get(k)).getPackageName().equals(record.getPackageName())) {
					same = (AppRunRecord) records.get(k);
				}
			}
			if (same == null) {
				records.add(record);
			} else {
				same.setRunTimes(Integer.valueOf(same.getRunTimes().intValue() + record.getRunTimes().intValue()));
				same.setRunSeconds(Integer.valueOf(same.getRunSeconds().intValue() + record.getRunSeconds().intValue()));
			}
		}
	}

	/**
	 * Sorts by run times (mode 0) or run seconds (any other mode), largest first.
	 */
	public static void sortList(ArrayList records, final int mode) {
		Collections.sort(records, new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				return value((AppRunRecord) b, mode) - value((AppRunRecord) a, mode);
			}
		});
	}

	private static int value(AppRunRecord record, int mode) {
		return mode == 0 ? record.getRunTimes().intValue() : record.getRunSeconds().intValue();
	}

	/**
	 * The day of the first run record, 0 when there is none.
	 */
	public static long getFirstRunDate(Context context) {
		AppRunFacade facade = new AppRunFacade(context);
		long first = facade.getFirstDate();
		facade.clear();
		return first;
	}
}
