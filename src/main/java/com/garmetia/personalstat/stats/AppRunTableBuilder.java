/*
 * Builds a three-by-three table of today's top apps. buildAppRunTable sets the titles and column
 * icons, then buildAppRunRows queries today's usage twice (once with 1, once with 0) and lays the
 * results out as a flat, row-major label array. buildContent renders the finished table as one
 * text line per row, and handleContent shows that text as a toast.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.model.DayStatTable;
import com.garmetia.personalstat.model.RankedItem;

import java.util.ArrayList;

public final class AppRunTableBuilder {

	// ============================ UI ===========================
	// Build UI Table
	public static DayStatTable buildAppRunTable(Context context) {
		// Declared outside the try so that a failure after construction still returns the partly
		// set-up table; a failure in the constructor itself returns null.
		DayStatTable appRunTable = null;
		try {
			appRunTable = new DayStatTable(3, 3);
			String[] titles = {
					AppUtils.getStringResource(context,
							R.string.stat_sort_app_run_day_mbll_table_app_category),
					AppUtils.getStringResource(context,
							R.string.stat_sort_app_run_day_mbll_table_total_times),
					AppUtils.getStringResource(context,
							R.string.stat_sort_app_run_day_mbll_table_total_seconds) };
			appRunTable.setTitles(titles);
			int[] ids = { R.drawable.app_run_top_1, R.drawable.app_run_top_2,
					R.drawable.app_run_top_3 };
			appRunTable.setColumnIds(ids);

			String[] labels = buildAppRunRows(appRunTable, context);
			appRunTable.fillCells(labels);
			return appRunTable;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appRunTable;
	}

	// Build 3 x 3 Row Data
	public static String[] buildAppRunRows(DayStatTable appRunTable,
			Context context) {
		// Prepare
		String[] labels = new String[appRunTable.getRowCount()
				* appRunTable.getColumnCount()];
		ArrayList toDisplay = new ArrayList();
		toDisplay.add(DateUtils2.today());
		ArrayList topAppUsages = UsageQuery.buildUsageList(context, 1,
				toDisplay);
		ArrayList allAppUsages = UsageQuery.buildUsageList(context, 0,
				toDisplay);

		// initiate label to -
		for (int i = 0; i < labels.length; i++) {
			// Cells with no data keep "-", so with only two items in the top list, the third
			// column stays "-" in every row.
			labels[i] = "-";
		}

		// Fill Label
		for (int i = 0; i < Math.min(3, topAppUsages.size()); i++) {
			labels[i] = SettingReader.readSetting(context,
					((RankedItem) topAppUsages.get(i)).getGroup());
			labels[i + 6] = ((RankedItem) topAppUsages
					.get(i)).getScore() + "";

			// Get Total Times Of The App
			for (int j = 0; j < allAppUsages.size(); j++) {
				RankedItem allItem = (RankedItem) allAppUsages.get(j);
				RankedItem topItem = (RankedItem) topAppUsages.get(i);
				if (topItem.getGroup() == allItem.getGroup()) {
					labels[i + 3] = allItem
							.getScore() + "";
				}
			}
		}

		return labels;
	}

	// Table As Text: one line a row, its title then its three cells
	public static String buildContent(Context context) {
		DayStatTable appRunTable = buildAppRunTable(context);
		StringBuilder content = new StringBuilder();
		for (int i = 0; i < appRunTable.getRowCount(); i++) {
			content.append(appRunTable.getTitles()[i]).append(":");
			for (String cell : appRunTable.getCells()[i]) {
				content.append(" ").append(cell);
			}
			content.append("\n");
		}
		// The trim drops the final newline.
		return content.toString().trim();
	}

	// Show The Table Text
	public static void handleContent(String content, Context context) {
		AppUtils.showToast(context, content);
	}
}
