/*
 * Handles the reply to the first task-info query. It copies the reply's count fields into a
 * TaskCounter, builds a ProgressState list from the same reply and starts one follow-up query for
 * the first unfinished entry. The follow-up hands the whole list to an UploadTaskCallback, which
 * carries the chain on. Any exception in a is caught and printed; b only logs the message it gets.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.util.Log;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.model.ProgressState;
import com.garmetia.personalstat.util.StoragePaths;
import com.garmetia.personalstat.util.TaskCounter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class QueryTaskCallback extends com.a.a.b.a.d {
	private final Context context;
	
	QueryTaskCallback(Context context) {
		this.context = context;
	}
	
	@Override
	public final void a(com.a.a.b.g t) {
		try {
			// t.a is read as the reply body; toJsonObject gives null for invalid JSON, which skips
			// the counter step but not the parse below.
			JSONObject obj = TaskQuery.toJsonObject((String) t.a);
			
			if (obj != null) {
				TaskCounter counter = new TaskCounter(context);
				
				/* save count property */
				try {
					if (obj.has("count")){
						counter.setCount(obj.getInt("count"));
					}
					
					if (obj.has("count_A")){
						counter.setCountA(obj.getInt("count_A"));
					}
					
					if (obj.has("count_B")){
						counter.setCountB(obj.getInt("count_B"));
					}
					
					if (obj.has("A")){
						counter.setValuesA(obj.getString("A"));
					}
					
					if (obj.has("B")){
						counter.setValuesB(obj.getString("B"));
					}
					
					if (obj.has("task_count")){
						counter.setTaskCount(obj.getInt("task_count"));
					}
					
					if (obj.has("count_task_A")){
						counter.setCountTaskA(obj.getString("count_task_A"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// parseTaskItems returns null when A or B is missing; the size call then throws, and
			// the outer catch ends the handler.
			ArrayList progress = TaskQuery.parseTaskItems((String) t.a);
			
			// Only the first unfinished entry triggers a request; the break keeps a single query
			// going, and later entries are reached through UploadTaskCallback.
			for (int i = 0; i < progress.size(); ++i) {
				if (!((ProgressState) progress.get(i)).isFinished()) {
					String URIPrefix  = StoragePaths.serverUrl + "personalstat/query_task.php?mode=query_task_info&json=";
					String progParams = TaskQuery.buildProgressQuery((ProgressState) progress.get(i));
					
					if (progress != null) {
						a_2 ahc = new a_2();
						UploadTaskCallback ucb = new UploadTaskCallback(progress, context);
						
						ahc.a();
						// Quotes and braces in the JSON parameter are percent-encoded by hand
						// before it is appended to the query string.
						ahc.a(b_2.GET, URIPrefix + progParams.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D"), ucb);
					}
					
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void b(String s) {
	    Log.e("UploadTaskinfoMBLL", "failure msg : " + s);
	}
}
