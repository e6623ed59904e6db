/*
 * Builds per-group task data. buildCompletionTasks makes three LevelConfig tasks with
 * resource-based names. buildStat wraps them in a TaskDetailConfig whose count is the summed tier
 * score and whose total is the number of tier thresholds reached. Other methods parse server JSON
 * into AccomplishmentEntry or LevelResult objects, filter and sum AccomplishmentScore lists, and
 * serialize entries back to request JSON. JSON errors are printed and leave the result empty or
 * partial.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.AccomplishmentScore;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.model.AccomplishmentEntry;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.LevelConfig;
import com.garmetia.personalstat.model.LevelResult;
import com.garmetia.personalstat.model.TaskDetailConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskHelper {
	// Counts how many tier thresholds the value has reached
	private static int countReached(int value, int categoryName) {
		int result = 0;
		// As in AchievementUtil.buildLevel, thresholds accumulate. Example: tiers {5, 10, 15} with
		// value 20 reaches 5 and 15, which gives 2, and the result is at most length-1. A category
		// outside 0 to 3 gives 0, and an empty tier table is caught.
		switch(categoryName) {
		case 0:
			try {
				int valueA = TaskDetailConfig.tiersA[0];
				for(int i=1; i<TaskDetailConfig.tiersA.length; i++) {
					if(valueA <= value) {
						valueA += TaskDetailConfig.tiersA[i];
						result++;
					} else {
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				int valueB = TaskDetailConfig.tiersB[0];
				for(int i=1; i<TaskDetailConfig.tiersB.length; i++) {
					if(valueB <= value) {
						valueB += TaskDetailConfig.tiersB[i];
						result++;
					} else {
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				int valueC = TaskDetailConfig.tiersC[0];
				for(int i=1; i<TaskDetailConfig.tiersC.length; i++) {
					if(valueC <= value) {
						valueC += TaskDetailConfig.tiersC[i];
						result++;
					} else {
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				int valueD = TaskDetailConfig.tiersD[0];
				for(int i=1; i<TaskDetailConfig.tiersD.length; i++) {
					if(valueD <= value) {
						valueD += TaskDetailConfig.tiersD[i];
						result++;
					} else {
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return result;
	}
	
	public static TaskDetailConfig buildStat(Context context, int taskGroupId) {
		TaskDetailConfig config = new TaskDetailConfig();
		ArrayList items = null;
		items = buildCompletionTasks(context, taskGroupId);
		// taskGroupId is used both as the selected group and as the tier category for
		// countReached.
		config.setSelected(taskGroupId);
		config.setItems(items);
		config.setCount(sumTotal(items));
		config.setTotal(countReached(sumTotal(items), taskGroupId));
		return config;
	}

	public static ArrayList parseEntries(String jsonString) {
		ArrayList result = new ArrayList();
		try {
			// A JSONException stops the loop, so the entries already added are kept and the rest
			// are lost. This differs from AchievementUtil.parseItems, which skips only the bad
			// element.
			JSONObject root = new JSONObject(jsonString);
			JSONArray dataArray = root.getJSONArray("array");
			for(int i=0; i<dataArray.length(); i++) {
				AccomplishmentEntry entry = AccomplishmentEntry.fromJson(dataArray.get(i).toString());
				if(entry!=null) {
					result.add(entry);
				}
			}
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return result;
	}

	public static ArrayList removeLowLevel(ArrayList list) {
		// The list is changed in place and returned. k-- re-checks the element that shifts into
		// the removed slot. Example: types [1, 4, 2] become [4].
		for(int k=0; k<list.size(); k++) {
			if(((AccomplishmentEntry)(list.get(k))).getType() < 3) {
				list.remove(k);
				k--;
			}
		}
		return list;
	}

	public static int countPositive(ArrayList list) {
		int total = 0;
		for(int i=0; i<list.size(); i++) {
			if(((AccomplishmentScore)(list.get(i))).getUserLevel() > 0) {
				total++;
			}
		}
		return total;
	}

	/**
	 * Only the first parsed entry is returned, or null when there is none.
	 */
	public static LevelResult parseCategorySum(String jsonString) {
		// The JSON is read from "category_sum". A parse failure before the first entry returns
		// null.
		ArrayList items = new ArrayList();
		try {
			JSONObject root = new JSONObject(jsonString);
			JSONArray dataArray = root.getJSONArray("category_sum");
			for(int i=0; i<dataArray.length(); i++) {
				LevelResult result = LevelResult.fromJson(dataArray.get(i).toString());
				if(result!=null) {
					items.add(result);
				}
			}
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return items.isEmpty() ? null : (LevelResult)(items.get(0));
	}

	public static ArrayList buildCompletionTasks(Context context, int levelIndex) {
		ArrayList result = new ArrayList();
		// Each group gets three tasks with progress 0, 1 and 2 and counts 1, 3 and 5. Cooldown and
		// duration are reset before the names are built because both values are written into the
		// text. levelIndex must be a valid index into musicLabels.
		for(int i=0; i<3; i++) {
			LevelConfig config = new LevelConfig();
			config.setLevel(levelIndex);
			config.setProgress(i);
			config.resetCooldown();
			config.resetDuration();
			config.setCount(1+i*2);
			switch(config.getProgress()) {
			case 0:
				config.setName(AppUtils.getStringResource(context, R.string.accomplishment_task_detail_mbll_hours) + 
						config.getDuration() + 
						AppUtils.getStringResource(context, R.string.accomplishment_task_detail_mbll_serial_open2) + 
						TaskDetailConfig.musicLabels[config.getLevel()]);
				config.setDescription(AppUtils.getStringResource(context, R.string.accomplishment_task_detail_mbll_completed) + 
						config.getCooldown() + 
						LevelConfig.labels[config.getProgress()]);
				break;
			case 1:
				config.setName(AppUtils.getStringResource(context, R.string.accomplishment_task_detail_mbll_open_add_up) + 
						TaskDetailConfig.musicLabels[config.getLevel()] + 
						config.getDuration() + 
						LevelConfig.labels[config.getProgress()]);
				config.setDescription(AppUtils.getStringResource(context, R.string.accomplishment_task_detail_mbll_completed) + 
						config.getCooldown() +
						LevelConfig.labels[config.getProgress()]);
				break;
			case 2:
				config.setName(AppUtils.getStringResource(context, R.string.accomplishment_task_detail_mbll_single_open) + 
						TaskDetailConfig.musicLabels[config.getLevel()] + 
						config.getDuration() + 
						LevelConfig.labels[config.getProgress()]);
				config.setDescription(AppUtils.getStringResource(context, R.string.accomplishment_task_detail_mbll_completed) + 
						config.getCooldown() +
						LevelConfig.labels[config.getProgress()]);
				break;
			}
			result.add(config);
		}
		return result;
	}

	public static int sumCompleted(ArrayList list) {
		int total = 0;
		for(int i=0; i<list.size(); i++) {
			// Only entries whose parentIdA is 0 add their userScore.
			if(((AccomplishmentScore)(list.get(i))).getParentIdA()==0) {
				total += ((AccomplishmentScore)(list.get(i))).getUserScore();
			}
		}
		return total;
	}

	public static String toJson(ArrayList list) {
		JSONObject root = new JSONObject();
		JSONArray array = new JSONArray();
		for(int i=0; i<list.size(); i++) {
			JSONObject item = new JSONObject();
			try {
				// If a put fails, the item is still appended with whatever fields it has.
				item.put("id", ((AccomplishmentEntry)(list.get(i))).getId());
				item.put("level", ((AccomplishmentEntry)(list.get(i))).getLevel());
			} catch (JSONException jsone) {
				jsone.printStackTrace();
			}
			array.put(item);
		}
		try {
			// These are the same fixed user_id and mobile_id fields as in
			// AchievementUtil.buildRequestJson, plus the entry array.
			root.put("user_id", 0);
			AppRunRecord record = new AppRunRecord();
			root.put("mobile_id", record.getMobileId());
			root.put("array", array);
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return root.toString();
	}

	private static int sumTotal(ArrayList list) {
		int total = 0;
		for(int i=0; i<list.size(); i++) {
			LevelConfig config = (LevelConfig)(list.get(i));
			int value = 0;
			// For each task this sums the first count entries of the table chosen by progress.
			// Example: count 3 with progress 1 gives rewardTiers[0] + rewardTiers[1] +
			// rewardTiers[2]. Progress outside 0 to 2 adds nothing. A count longer than the table
			// throws ArrayIndexOutOfBoundsException.
			for(int j=0; j<config.getCount(); j++) {
				switch(config.getProgress()) {
				case 0:
					value += LevelConfig.scoreTiers[j];
					break;
				case 1:
					value += LevelConfig.rewardTiers[j];
					break;
				case 2:
					value += LevelConfig.goalTiers[j];
					break;
				}
			}
			total += value;
		}
		return total;
	}
}
