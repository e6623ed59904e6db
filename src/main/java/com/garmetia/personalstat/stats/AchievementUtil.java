/*
 * Builds the four accomplishment level configurations and maps task groups and completion states
 * to icon and label resources held in MedalConfig and TaskDetailConfig. loadLevels calls
 * buildLevel for indexes 0 to 3. Each buildLevel gets its task entries from buildTasks, which
 * delegates to TaskHelper.buildStat and TaskHelper.buildCompletionTasks, then sums their counts
 * and counts the thresholds reached. The JSON helpers print any JSONException and return a default
 * (0, null or a partial list) instead of throwing. The only shared state is the constant
 * levelIndexes table.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.activity.AccomplishmentScore;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.AccomplishmentNoticeIds;
import com.garmetia.personalstat.model.LevelResult;
import com.garmetia.personalstat.model.MedalConfig;
import com.garmetia.personalstat.model.TaskDetailConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AchievementUtil {
	/**
	 * Identity mapping from loop position to selected index, so setSelected(levelIndexes[i])
	 * equals setSelected(i). buildTasks reads only positions 1 to 3.
	 */
	private static final int[] levelIndexes = { 0, 1, 2, 3 };

	/**
	 * taskLevel is 1-based, so taskLevel 1 reads index 0 of the base icon tables and group 0 of
	 * the table lookup, whose level is always 0. completionState 0 selects the gray variant.
	 */
	public static int computeCount(int taskLevel, int levelId, int completionState) {
		int count = 0;
		// levelId 0 reads the base icon tables; any other levelId reads the group table at level
		// 0. Example: taskLevel 2, levelId 5, completionState 1 gives getTableValue(1, 0, true),
		// which is socialMedals[0]. A taskLevel of 0 would index -1 and throw
		// ArrayIndexOutOfBoundsException.
		if(levelId==0) {
			if(completionState==0) {
				count = getBaseValue(taskLevel-1, false);
			} else {
				count = getBaseValue(taskLevel-1, true);
			}
		} else {
			if(completionState==0) {
				count = getTableValue(taskLevel-1, 0, false);
			} else {
				count = getTableValue(taskLevel-1, 0, true);
			}
		}
		return count;
	}
	
	public static int getTableValue(int typeGroup, int level, boolean completed) {
		int value = 0;
		// Group 1 reads the social tables and group 2 the shopping tables. Group 3 and any value
		// outside 0 to 2 read the entertainment tables. level is used directly as the array index
		// with no bounds check.
		switch(typeGroup) {
		case 0:
			value = completed ? TaskDetailConfig.entertainmentMedals[level] : TaskDetailConfig.entertainmentGrayMedals[level];
			break;
		case 1:
			value = completed ? TaskDetailConfig.socialMedals[level] : TaskDetailConfig.socialGrayMedals[level];
			break;
		case 2:
			value = completed ? TaskDetailConfig.shoppingMedals[level] : TaskDetailConfig.shoppingGrayMedals[level];
			break;
		case 3:
			value = completed ? TaskDetailConfig.entertainmentMedals[level] : TaskDetailConfig.entertainmentGrayMedals[level];
			break;
		default:
			value = completed ? TaskDetailConfig.entertainmentMedals[level] : TaskDetailConfig.entertainmentGrayMedals[level];
			break;
		}
		return value;
	}
	
	private static int getBaseValue(int taskLevel, boolean completed) {
		return completed ? MedalConfig.medalIcons[taskLevel] : MedalConfig.grayMedalIcons[taskLevel];
	}

	public static int getProgressPercent(AccomplishmentScore acc) {
		// The division is done in double and then truncated toward zero. For example, userScore 7
		// and score 9 give 77.7, which returns 77. A score of 0 gives infinity or NaN, which the
		// int cast turns into Integer.MAX_VALUE or 0.
		return (int)(100.0 * acc.getUserScore() / acc.getScore());
	}

	public static int getCountFor(LevelResult levelResult, int levelSelected, int position) {
		// Unlike computeCount, levelSelected is already 0-based here. idB 0 picks the base tables
		// and otherwise the group table at index position. A result level of 0 selects the gray
		// variant.
		if(levelResult.getIdB() == 0) {
			if(levelResult.getLevel() == 0) {
				return getBaseValue(levelSelected, false);
			} else {
				return getBaseValue(levelSelected, true);
			}
		} else {
			if(levelResult.getLevel() == 0) {
				return getTableValue(levelSelected, position, false);
			} else {
				return getTableValue(levelSelected, position, true);
			}
		}
	}

	public static int parseNeedWin(String jsonString) {
		int needWin = 0;
		try {
			JSONObject root = new JSONObject(jsonString);
			// A malformed string, or a missing or non-integer need_win, leaves the result at 0, so
			// callers cannot tell these cases from a real 0.
			needWin = root.getInt("need_win");
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return needWin;
	}

	/**
	 * Every element must be a TaskDetailConfig, or the cast throws ClassCastException. An empty
	 * list sums to 0.
	 */
	private static int sumValues(ArrayList list) {
		int total = 0;
		for(int i=0; i<list.size(); i++) {
			TaskDetailConfig config = (TaskDetailConfig)(list.get(i));
			total += config.getCount();
		}
		return total;
	}

	public static String buildRequestJson() {
		JSONObject root = new JSONObject();
		try {
			// user_id is always 0 and mobile_id comes from a fresh AppRunRecord. If a put fails,
			// the object built so far is still serialized.
			root.put("user_id", 0);
			AppRunRecord record = new AppRunRecord();
			root.put("mobile_id", record.getMobileId());
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return root.toString();
	}

	public static String getTitleString(Context context, int index) {
		return AppUtils.getStringResource(context, MedalConfig.labelIds[index]);
	}
	
	public static String getLabel(Context context, int taskGroup, int levelId) {
		// taskGroup is 1-based. levelId 0 gives the title label, and any other levelId gives the
		// first description label of group taskGroup-1.
		return levelId==0 ? getTitleString(context, taskGroup-1) : getDescription(context, taskGroup-1, 0);
	}
	
	public static String getLevelText(ArrayList levelList, int levelSelected) {
		// levelSelected must be a valid index into levelList. The title gets a fixed suffix
		// appended.
		AccomplishmentScore acc = (AccomplishmentScore)(levelList.get(levelSelected));
		return acc.getTitle() + "达人";
	}
	
	public static ArrayList loadLevels(Context context) {
		ArrayList result = new ArrayList();
		try {
			// Indexes 0 to 3 match the cases handled in buildLevel and buildTasks. buildLevel
			// returns a new object on every call, so the list normally holds four levels.
			for(int i=0; i<4; i++) {
				MedalConfig config = buildLevel(context, i);
				if(config!=null) {
					result.add(config);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static ArrayList loadCachedList(Context context, String jsonString) {
		// Returns null when there is no network, without parsing. When online it can still return
		// null if jsonString is null or malformed.
		return !NetworkUtil.isNetworkAvailable(context) ? null : parseList(jsonString);
	}
	
	private static ArrayList parseItems(JSONArray dataArray) {
		ArrayList result = new ArrayList();
		// The try sits inside the loop, so a bad element is skipped and the rest are still parsed.
		// Null results from fromJson are dropped too.
		for(int i=0; i<dataArray.length(); i++) {
			try {
				AccomplishmentScore score = AccomplishmentScore.fromJson(dataArray.get(i).toString());
				if(score!=null) {
					result.add(score);
				}
			} catch (JSONException jsone) {
				jsone.printStackTrace();
			}
		}
		return result;
	}

	public static String getTitleFromTable(Context context, int index) {
		return AppUtils.getStringResource(context, AccomplishmentNoticeIds.messageIds[index]);
	}

	public static String getDescription(Context context, int taskLevel, int index) {
		String description = null;
		// taskLevel is 0-based here. Values outside 0 to 3 fall back to the music labels.
		switch(taskLevel) {
		case 0:
			description = AppUtils.getStringResource(context, TaskDetailConfig.musicPeopleLabels[index]);
			break;
		case 1:
			description = AppUtils.getStringResource(context, TaskDetailConfig.socialPeopleLabels[index]);
			break;
		case 2:
			description = AppUtils.getStringResource(context, TaskDetailConfig.shoppingPeopleLabels[index]);
			break;
		case 3:
			description = AppUtils.getStringResource(context, TaskDetailConfig.lifePeopleLabels[index]);
			break;
		default:
			description = AppUtils.getStringResource(context, TaskDetailConfig.musicPeopleLabels[index]);
			break;
		}
		return description;
	}
	
	private static ArrayList parseList(String jsonString) {
		ArrayList result = null;
		if(jsonString!=null) {
			try {
				JSONObject root = new JSONObject(jsonString);
				// Expects a top-level object whose "array" key holds the score objects. Any parse
				// failure returns null instead of an empty list.
				JSONArray dataArray = root.getJSONArray("array");
				result = parseItems(dataArray);
			} catch (JSONException jsone) {
				jsone.printStackTrace();
			}
		}
		return result;
	}

	private static MedalConfig buildLevel(Context context, int levelIndex) {
		// count is the summed counts of all task entries, and total is the number of level
		// thresholds reached. Exceptions are caught, so a partly filled config is still returned.
		MedalConfig config = new MedalConfig();
		try {
			config.setSelected(levelIndex);
			ArrayList items = buildTasks(context, levelIndex);
			config.setItems(items);
			config.setCount(sumValues(items));
			int retcount = 0;
			int total = sumValues(items);
			// Counts how many level thresholds the total has reached
			switch(levelIndex) {
			case 0:
				int valueA = MedalConfig.levelsA[0];
				for(int i=1; i<MedalConfig.levelsA.length; i++) {
					if(valueA <= total) {
						valueA += MedalConfig.levelsA[i];
						retcount++;
					} else {
						break;
					}
				}
				break;
			case 1:
				int valueB = MedalConfig.levelsB[0];
				for(int i=1; i<MedalConfig.levelsB.length; i++) {
					if(valueB <= total) {
						valueB += MedalConfig.levelsB[i];
						retcount++;
					} else {
						break;
					}
				}
				break;
			case 2:
				int valueC = MedalConfig.levelsC[0];
				for(int i=1; i<MedalConfig.levelsC.length; i++) {
					if(valueC <= total) {
						valueC += MedalConfig.levelsC[i];
						retcount++;
					} else {
						break;
					}
				}
				break;
			case 3:
				int valueD = MedalConfig.levelsD[0];
				for(int i=1; i<MedalConfig.levelsD.length; i++) {
					if(valueD <= total) {
						valueD += MedalConfig.levelsD[i];
						retcount++;
					} else {
						break;
					}
				}
				break;
			}
			config.setTotal(retcount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * Level 0 holds the group 0 stat plus two placeholders for groups 1 and 2. Level 1 holds stats
	 * for groups 0 and 1 plus placeholders for groups 2 and 3. Levels 2 and 3 hold stats for
	 * groups 0 and 1. Placeholders carry count 0, so only the stats add to sumValues. An exception
	 * leaves a partial list.
	 */
	private static ArrayList buildTasks(Context context, int levelIndex) {
		ArrayList items = new ArrayList();
		switch(levelIndex) {
		case 0:
			try {
				for(int i=0; i<3; i++) {
					if(i==0) {
						items.add(TaskHelper.buildStat(context, 0));
					} else {
						TaskDetailConfig config = new TaskDetailConfig();
						config.setSelected(levelIndexes[i]);
						config.setCount(0);
						config.setTotal(0);
						ArrayList listItems = null;
						listItems = TaskHelper.buildCompletionTasks(context, i);
						config.setItems(listItems);
						items.add(config);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				for(int i=0; i<4; i++) {
					if(i<=1) {
						items.add(TaskHelper.buildStat(context, i));
					} else {
						TaskDetailConfig config = new TaskDetailConfig();
						config.setSelected(levelIndexes[i]);
						config.setCount(0);
						config.setTotal(0);
						ArrayList listItems = null;
						listItems = TaskHelper.buildCompletionTasks(context, i);
						config.setItems(listItems);
						items.add(config);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				for(int i=0; i<2; i++) {
					items.add(TaskHelper.buildStat(context, i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				for(int i=0; i<2; i++) {
					items.add(TaskHelper.buildStat(context, i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return items;
	}
}
