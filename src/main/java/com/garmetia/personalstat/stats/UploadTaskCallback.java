package com.garmetia.personalstat.stats;

import android.content.Context;
import android.util.Log;

import com.httpkit.core.HttpRequester;
import com.httpkit.core.http.HttpResult;
import com.httpkit.core.http.callback.ResponseHandler;
import com.httpkit.core.http.client.RequestMethod;
import com.garmetia.personalstat.model.ProgressState;

import java.util.ArrayList;

final class UploadTaskCallback extends ResponseHandler {
	private final ArrayList items;
	private final Context context;
	
	UploadTaskCallback(ArrayList list, Context ctx) {
		super();
		this.items   = list;
		this.context = ctx;
	}
	
	@Override
	public final void onSuccess(HttpResult t) {
		ArrayList progress = TaskQuery.markDoneItems((String) t.body, items);
		
		try {
			TaskQuery.handleTaskListJson(context, (String) t.body);
			
			for (int i = 0; i < progress.size(); ++i) {
				if (!((ProgressState) progress.get(i)).isFinished()) {
					String URIPrefix  = "http://203.0.113.10/personalstat/query_task.php?mode=query_task_info&json=";
					String progParams = TaskQuery.buildProgressQuery((ProgressState) progress.get(i));
					
					if (progress != null) {
						HttpRequester ahc = new HttpRequester();
						UploadTaskCallback ucb = new UploadTaskCallback(progress, context);
						
						ahc.init();
						ahc.send(RequestMethod.GET, URIPrefix + progParams.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D"), ucb);
					}
					
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onFailure(String s) {
	    Log.e("UploadTaskinfoMBLL", "failure msg : " + s);
	}
}
