/*
 * Builds the text cells of a daily app-usage table, and filters run records down to apps that are
 * still installed. buildUsageRows reads today's and the previous day's run records through
 * AppRunFacade, merges and sorts them, and keeps the first three, adding empty records if fewer
 * exist. formatTopValue then maps each cell index to a label, a run count or a run duration.
 * Labels come from the package manager via getAppLabel, and filterInstalledRecords checks each
 * record against the installed package list through findInstalledPackage.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class AppUsageSummary {

	/**
	 * Returns a new list holding the records whose package name matches an installed package, in
	 * their original order; the input list is left as it is. A record with a null package name
	 * never matches, because String.equals(null) is false.
	 */
	public static ArrayList filterInstalledRecords(
			final Context context,
			final ArrayList records) {
		final ArrayList filtered = new ArrayList();
		for (int index = 0;
				index < records.size();
				index++) {

			final com.garmetia.personalstat.model.AppRunRecord record = (com.garmetia.personalstat.model.AppRunRecord) records.get(
					index);
			// Each call queries the full installed package list again, so the work grows with the
			// number of records times the number of installed packages.
			if (findInstalledPackage(
					context,
					record) != null) {
				filtered.add(record);
			}
		}
		return filtered;
	}

	public static String[] buildUsageRows(
			final com.garmetia.personalstat.model.DayStatTable table,
			final Context context) {

		// There is one cell per table position. A 3 by 3 table gives nine cells, which matches the
		// nine indices formatTopValue handles; indices above 8 come back as "-".
		final String[] rows = new String[table.getRowCount() * table.getColumnCount()];
		final long dayStart = com.garmetia.personalstat.util.DateUtils2.getDayStart(System.currentTimeMillis());

		final com.garmetia.personalstat.facade.AppRunFacade facade = new com.garmetia.personalstat.facade.AppRunFacade(
				context);
		// Keys are day starts in milliseconds. The merge below looks up the key exactly 86,400,000
		// ms (24 × 60 × 60 × 1000) earlier.
		final ArrayList records = facade.listByKey(dayStart);
		// adds the previous day's records to today's
		AppUsageStats.mergeInto(
				records,
				facade.listByKey(dayStart - 24L * 60L * 60L * 1000L));

		AppUsageStats.sortList(
				records,
				0);
		// The facade is cleared only after both listByKey calls, since both of them go through it.
		facade.clear();

		final ArrayList topRecords = new ArrayList();
		// Takes at most the first three sorted records. With two records, availableTop is 2 and
		// one placeholder is added below; null entries are skipped rather than copied.
		final int availableTop = Math.min(
				3,
				records.size());

		for (int index = 0;
				index < availableTop;
				index++) {
			if (records.get(index) != null) {
				topRecords.add((com.garmetia.personalstat.model.AppRunRecord) records.get(index));
			}
		}

		// pads the list to three entries
		for (int index = Math.min(
					3,
					records.size());
				index < 3;
				index++) {
			topRecords.add(new com.garmetia.personalstat.model.AppRunRecord());
		}

		// Sorts again with the same ordering key 0, now with any placeholders included.
		AppUsageStats.sortList(
				topRecords,
				0);

		for (int index = 0;
				index < rows.length;
				index++) {

			String value;
			// Cells 0-5 (labels and run counts) are used as formatted. Cells 6 and above also go
			// through DurationFormatter unless they are the "-" placeholder.
			if (index < 6) {
				value = formatTopValue(
						context,
						topRecords,
						index);
			} else {
				value = formatTopValue(
						context,
						topRecords,
						index);
				if (!value.equals("-")) {
					value = com.garmetia.personalstat.util.DurationFormatter.formatDuration(value);
				}
			}
			rows[index] = value;
		}
		return rows;
	}

	/**
	 * Scans getInstalledPackages(0), which asks for no extra package details, and returns the
	 * first entry whose package name equals the record's, or null.
	 */
	private static PackageInfo findInstalledPackage(
			final Context context,
			final com.garmetia.personalstat.model.AppRunRecord record) {

		final List installed = context
				.getPackageManager()
				.getInstalledPackages(0);

		for (int index = 0;
				index < installed.size();
				index++) {
			final PackageInfo info = (PackageInfo) installed.get(index);
			if (info.packageName.equals(record.getPackageName())) {
				return info;
			}
		}
		return null;
	}

	// cells 0-2: app labels, 3-5: run counts, 6-8: run durations of the top three records
	private static String formatTopValue(
			final Context context,
			final ArrayList records,
			final int index) {

		// Every case reads records.get(0..2), so the list must hold at least three entries. A null
		// package name, or a zero count or duration, gives "-"; numbers reach
		// DecimalFormatter.formatDouble as int values.
		switch (index) {
			case 0:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(0)).getPackageName() != null
						? getAppLabel(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(0)).getPackageName(),
								context)
						: "-";
			case 1:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(1)).getPackageName() != null
						? getAppLabel(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(1)).getPackageName(),
								context)
						: "-";
			case 2:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(2)).getPackageName() != null
						? getAppLabel(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(2)).getPackageName(),
								context)
						: "-";
			case 3:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(0)).getRunTimes().intValue() != 0
						? com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(0)).getRunTimes().intValue())
						: "-";
			case 4:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(1)).getRunTimes().intValue() != 0
						? com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(1)).getRunTimes().intValue())
						: "-";
			case 5:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(2)).getRunTimes().intValue() != 0
						? com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(2)).getRunTimes().intValue())
						: "-";
			case 6:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(0)).getRunSeconds().intValue() != 0
						? com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(0)).getRunSeconds().intValue())
						: "-";
			case 7:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(1)).getRunSeconds().intValue() != 0
						? com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(1)).getRunSeconds().intValue())
						: "-";
			case 8:
				return ((com.garmetia.personalstat.model.AppRunRecord) records.get(2)).getRunSeconds().intValue() != 0
						? com.garmetia.personalstat.common.DecimalFormatter.formatDouble(
								((com.garmetia.personalstat.model.AppRunRecord) records.get(2)).getRunSeconds().intValue())
						: "-";
			default:
				return "-";
		}
	}

	/**
	 * Falls back to the raw package name when the package manager cannot find the package; the
	 * exception is only printed.
	 */
	private static String getAppLabel(
			final String packageName,
			final Context context) {

		final PackageManager packageManager = context.getPackageManager();
		String label = packageName;
		try {
			final ApplicationInfo appInfo = packageManager.getApplicationInfo(
					packageName,
					PackageManager.GET_META_DATA);
			label = packageManager.getApplicationLabel(appInfo).toString();
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return label;
	}
}
