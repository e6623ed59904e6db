/*
 * Ranks groups by the usage of their member apps and lists the apps in one group. Runs come ranked
 * from AppUsageStats.loadRanked, each app's group ids come from AppRunFacade by package name, and
 * every group an app belongs to gets that app's run count or run seconds added. Scores then become
 * percents of the total, are sorted and numbered from 1.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.facade.AppRunFacade;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.RankComparator;
import com.garmetia.personalstat.model.RankedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;

public final class UsageQuery {
	public UsageQuery() {

	}

	/**
	 * Ranks usage for one date only and returns the item for groupId, or null when that group has
	 * no usage.
	 */
	public static RankedItem findUsage(Context context, int taskType, Date targetDate, int groupId) {
		ArrayList<Date> dates = new ArrayList<Date>();
		dates.add(targetDate);

		ArrayList<RankedItem> rankedList = buildUsageList(context, taskType, dates);
		RankedItem out = null;
		for (int k = 0; k < rankedList.size(); k++) {
			if (rankedList.get(k).getGroup() == groupId) {
				out = rankedList.get(k);
				break;
			}

		}
		return out;
	}

	public static ArrayList<RankedItem> buildUsageList(Context context, int statMode, ArrayList<Date> datePool) {
		int taskType = statMode;
		ArrayList<Date> selectedDates = datePool;
		ArrayList<AppRunRecord> usageRanks = AppUsageStats.loadRanked(context, taskType, selectedDates, false);

		ArrayList<RankedItem> combinedRanks = new ArrayList<RankedItem>();
		for (AppRunRecord usageEntry : usageRanks) {
			ArrayList<Integer> memberGroups = loadIdsForApp(context, usageEntry);
			if (memberGroups == null) {
				continue;
			}

			// The group list repeats a group once per day the app has runs on, so each group
			// counts once.
			for (Integer belongingGroup : new LinkedHashSet<Integer>(memberGroups)) {
				RankedItem currentRank = null;

				// mode 0 ranks by run count, mode 1 by run time
				switch (taskType) {
				case 0:
					currentRank = new RankedItem(belongingGroup, usageEntry.getRunTimes());
					break;
				case 1:
					currentRank = new RankedItem(belongingGroup, usageEntry.getRunSeconds());
					break;
				default:
					currentRank = new RankedItem(belongingGroup, usageEntry.getRunTimes());
					break;
				}
				addOrMerge(combinedRanks, currentRank);
			}
		}

		// Percents are set before sorting, and the comparator is built with whichever item came
		// first in merge order.
		if (combinedRanks.size() > 0) {
			normalizePercent(combinedRanks);
			RankedItem highestItem = combinedRanks.get(0);
			RankComparator comparator = new RankComparator(highestItem);
			Collections.sort(combinedRanks, comparator);
		}
		// Ids follow the sorted order, starting at 1.
		int k = 1;
		while (k <= combinedRanks.size()) {
			RankedItem ranking = combinedRanks.get(k - 1);
			ranking.setId(k);
			k++;
		}
		return combinedRanks;
	}

	/**
	 * Returns the apps with runs on the selected dates that belong to groupId, each added once
	 * because of the break, or null rather than an empty list when none match.
	 */
	public static ArrayList<AppRunRecord> findAppsWithId(Context context, int appFilterId, ArrayList<Date> selectedDates,
			int groupId) {
		ArrayList<AppRunRecord> collectedRecords = null;
		ArrayList<AppRunRecord> runReports = AppUsageStats.loadRanked(context, appFilterId, selectedDates, false);

		for (AppRunRecord runtime : runReports) {
			ArrayList<Integer> belongGroupIds = loadIdsForApp(context, runtime);

			if (belongGroupIds == null) {
				continue;
			}

			for (Integer belongGroupId : belongGroupIds) {
				if (belongGroupId.intValue() == groupId) {
					if (collectedRecords == null) {
						collectedRecords = new ArrayList<AppRunRecord>();
					}
					collectedRecords.add(runtime);
					break;
				}
			}
		}
		return collectedRecords;
	}

	/**
	 * Returns the group ids AppRunFacade lists for the record's package name.
	 */
	private static ArrayList<Integer> loadIdsForApp(Context context, AppRunRecord currentRunState) {
		String appName = currentRunState.getPackageName();
		AppRunFacade usageById = new AppRunFacade(context);
		ArrayList<Integer> filteredIds = usageById.listByName(appName);
		usageById.clear();
		return filteredIds;
	}

	private static void normalizePercent(ArrayList<RankedItem> usageEntries) {
		int totalScore = 0;
		for (RankedItem rankedItem : usageEntries) {
			int current = rankedItem.getScore();
			totalScore += current;
		}

		for (RankedItem rankedItem : usageEntries) {
			int score = rankedItem.getScore();
			// Integer percent of the total, truncated: scores 30, 10 and 20 give 50, 16 and 33, so
			// the percents can sum to less than 100.
			int percent = totalScore == 0 ? 0 : score * 100 / totalScore;
			rankedItem.setPosition(percent);
		}
	}

	/**
	 * Adds the fresh score onto the first item with the same group and drops the fresh item, or
	 * appends it when no item has that group.
	 */
	private static void addOrMerge(ArrayList<RankedItem> usageEntries, RankedItem freshEntry) {
		int m = 0;
		while (m < usageEntries.size()) {
			if (usageEntries.get(m).getGroup() == freshEntry.getGroup()) {
				int recordSum = usageEntries.get(m).getScore();
				usageEntries.get(m).setScore(recordSum + freshEntry.getScore());
				return;
			}
			++m;
		}
		usageEntries.add(freshEntry);
	}
}
