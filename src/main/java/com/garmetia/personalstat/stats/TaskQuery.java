/*
 * Builds the JSON parameters for task queries, starts the first query, and parses and stores the
 * task lists that come back. queryTaskInfo sends the base parameters and hands the reply to
 * QueryTaskCallback, which uses parseTaskItems to make a list of ProgressState pairs. Each later
 * reply goes through markDoneItems, which flags the matching pair, and handleTaskListJson, which
 * stores new tasks through TaskInfoFacade. Every parameter object carries user_id 0 and the mobile
 * id from a new AppRunRecord.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.facade.TaskInfoFacade;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.StoragePaths;
import com.garmetia.personalstat.model.AccomplishmentTask;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.ProgressState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskQuery {
	/**
	 * Shared by all calls: holds the dialog shown when no network was available and is replaced on
	 * each such call.
	 */
	private static CustomDialog loadingDialog = null;
	private static String buildBaseParams() {
		JSONObject json = new JSONObject();
		
		try {
			json.put("user_id", 0);
			json.put("mobile_id", new AppRunRecord().getMobileId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	/**
	 * A is gameType + 1 and B is a list fixed per game type. For gameType 1 the body carries A 2
	 * and B "0,7,8,9"; a gameType outside 0 to 2 sends an empty B.
	 */
	public static String buildTaskQuery(int gameType) {
		JSONObject json = new JSONObject();
		String B = "";
		
		try {
			json.put("user_id", 0);
			json.put("mobile_id", new AppRunRecord().getMobileId());
			json.put("A", gameType + 1);
			
			switch (gameType) {
			case 0:
				B = "0,4,5,6";
				break;
			case 1:
				B = "0,7,8,9";
				break;
			case 2:
				B = "0,10,11";
				break;
			}
			
			json.put("B", B);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	public static String buildItemQuery(int A, int B) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("user_id", 0);
			json.put("mobile_id", new AppRunRecord().getMobileId());
			json.put("A", A);
			json.put("B", B);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	/**
	 * current becomes A and max becomes B, the same pair markDoneItems later compares against the
	 * reply.
	 */
	static String buildProgressQuery(ProgressState progress) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("user_id", 0);
			json.put("mobile_id", new AppRunRecord().getMobileId());
			json.put("A", progress.getCurrent());
			json.put("B", progress.getMax());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	/**
	 * Entries that throw while being read, or for which fromJson returns null, are skipped, so the
	 * list can be shorter than the array.
	 */
	private static ArrayList parseTaskList(JSONArray array) {
		ArrayList list = new ArrayList();
		
		for (int i = 0; i < array.length(); ++i) {
			try {
				String jsonStr = array.get(i).toString();
				
				AccomplishmentTask item = AccomplishmentTask.fromJson(jsonStr);
				
				if (item != null) {
					list.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}
	
	/**
	 * Only starts the request; the reply is handled later by QueryTaskCallback. Without a network,
	 * a dialog titled from entry 0 of the achievement table is shown instead and no request is
	 * made.
	 */
	public static void queryTaskInfo(Context context) {
		try {
			/* keeps the com.a.a.a.b handler below reachable */
			if (false) {
				throw (com.a.a.a.b) null;
			}
			
			String uriPrefix = StoragePaths.serverUrl + "personalstat/query_task_info.php?mode=query_task_info&json=";
			String baseParams = buildBaseParams();
			
			try {
				if (NetworkUtil.isNetworkAvailable(context)) {
					a_2 ahc = new a_2();
					QueryTaskCallback cb = new QueryTaskCallback(context);
					
					ahc.a();
					// Quotes and braces become %22, %7B and %7D so the JSON can sit in the query
					// string; no other character is encoded.
					ahc.a(b_2.GET, uriPrefix + baseParams.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D"), cb);
				}
				else {
					loadingDialog = DialogFactory.createDialog(
						context,
						AchievementUtil.getTitleFromTable(context, 0),
						null, null,
						0
					);
					
					loadingDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (com.a.a.a.b e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs an array field in the reply; without it getJSONArray throws and nothing is saved.
	 */
	public static void handleTaskListJson(Context context, String json) {
		try {
			JSONObject obj = new JSONObject(json);
			ArrayList list = parseTaskList(obj.getJSONArray("array"));
			
			saveTasks(context, list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each task is looked up by id through a fresh TaskInfoFacade, and only ids not found are
	 * saved, so a task already stored keeps its stored form. clear is called on each facade after
	 * use.
	 */
	private static void saveTasks(Context context, ArrayList tasks) {
		for (int i = 0; i < tasks.size(); ++i) {
			AccomplishmentTask item = (AccomplishmentTask) tasks.get(i);
			TaskInfoFacade dbFacade = new TaskInfoFacade(context);
			AccomplishmentTask foundTask = dbFacade.findById(item.getId());

			dbFacade.clear();

			if (foundTask != null) {
				tasks.get(i);
			}
			else {
				AccomplishmentTask newTask = (AccomplishmentTask) tasks.get(i);
				TaskInfoFacade weight = new TaskInfoFacade(context);
				
				weight.save(newTask);
				weight.clear();
			}
		}
	}
	
	/**
	 * Reads A and B from the reply and calls finish on every entry whose current equals A and
	 * whose max equals B. The list passed in is changed in place and returned; if the reply lacks
	 * A or B, nothing is marked.
	 */
	static ArrayList markDoneItems(String baseParams, ArrayList progress) {
		JSONObject obj = toJsonObject(baseParams);
		
		try {
			int A  = obj.getInt("A");
			int B  = obj.getInt("B");
			
			for (int i = 0; i < progress.size(); ++i) {
				if ((((ProgressState) progress.get(i)).getCurrent() == A)
					&& ((ProgressState) progress.get(i)).getMax() == B) {
					((ProgressState) progress.get(i)).finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return progress;
	}
	
	/**
	 * Returns null instead of throwing when str is not valid JSON.
	 */
	static JSONObject toJsonObject(String str) {
		JSONObject obj = null;
		
		try {
			obj = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return obj;
	}
	
	/**
	 * Returns null when A or B is absent or the reply cannot be parsed. Otherwise the list starts
	 * with one default entry, then for each i below count_A adds the pairs (i + 1, j) for j from 0
	 * to B[i]. With count_A 2 and B "1,0" the list is: default, (1,0), (1,1), (2,0).
	 */
	static ArrayList parseTaskItems(String json) {
		JSONObject obj = toJsonObject(json);
		int[] pary = null;
		int[] mary = null;
		int num  = 0;
		
		try {
			if (obj.has("count_A")) {
				num = obj.getInt("count_A");
			}
			
			if (obj.has("count_B")) {
				obj.getInt("count_B");
			}
			
			if (obj.has("A")) {
				String[] tary = obj.getString("A").split(",");
				pary = AppUtils.parseIntArray(tary);
			}
			
			if (obj.has("B")) {
				String[] tary = obj.getString("B").split(",");
				mary = AppUtils.parseIntArray(tary);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if (pary == null || mary == null) {
			return null;
		}
		
		/* make progress model vector */
		ArrayList progress = new ArrayList();
		ProgressState pos = new ProgressState();
		
		progress.add(pos);
			
		for (int i = 0; i < num; ++i) {
			// B must hold at least count_A values, otherwise mary[i] throws
			// ArrayIndexOutOfBoundsException.
			for (int j = 0; j <= mary[i]; ++j) {
				pos = new ProgressState();
				pos.setCurrent(i + 1);
				pos.setMax(j);
				progress.add(pos);
			}
		}
		
		return progress;
	}
}
