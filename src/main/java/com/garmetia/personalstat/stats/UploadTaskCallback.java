/*
 * Handles each follow-up task query reply. It marks the answered ProgressState pair as finished,
 * stores any tasks in the reply, then queries the next unfinished pair with a new instance of
 * itself that shares the same list. No new request is made once every entry is finished. b only
 * logs the message it gets.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.util.Log;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.model.ProgressState;
import com.garmetia.personalstat.util.StoragePaths;

import java.util.ArrayList;

final class UploadTaskCallback extends com.a.a.b.a.d {
	/**
	 * The same list object passes from one callback to the next, so entries finished earlier stay
	 * finished.
	 */
	private final ArrayList items;
	private final Context context;
	
	UploadTaskCallback(ArrayList list, Context ctx) {
		super();
		this.items   = list;
		this.context = ctx;
	}
	
	@Override
	public final void a(com.a.a.b.g t) {
		// This call runs before the try, so an exception thrown by markDoneItems is not caught
		// below.
		ArrayList progress = TaskQuery.markDoneItems((String) t.a, items);
		
		try {
			TaskQuery.handleTaskListJson(context, (String) t.a);
			
			for (int i = 0; i < progress.size(); ++i) {
				if (!((ProgressState) progress.get(i)).isFinished()) {
					String URIPrefix  = StoragePaths.serverUrl + "personalstat/query_task.php?mode=query_task_info&json=";
					String progParams = TaskQuery.buildProgressQuery((ProgressState) progress.get(i));
					
					if (progress != null) {
						a_2 ahc = new a_2();
						UploadTaskCallback ucb = new UploadTaskCallback(progress, context);
						
						ahc.a();
						// Encodes quotes and braces the same way as the first query before
						// appending the parameters.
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
