/*
 * Feeds the accomplishment task list. Each row shows a serial number, a description built from the
 * entry's title and parameters, progress toward the first parameter, and a button whose text,
 * background and clickability follow the entry's alive state. Only rows in state 2 get a
 * TaskClickListener, which records the row in the static selectedIndex, serializes that task and
 * calls requestMedal. requestMedal sends the GET, MedalResponseCallback posts the reply to
 * handler, and TaskResultHandler acts on it. The task list, selected index and dialog are static,
 * so the listener and handler reach them without an instance, and each constructor call replaces
 * the shared list.
 */
package com.garmetia.personalstat.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.model.AccomplishmentEntry;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.StoragePaths;

import java.util.ArrayList;

public final class AccomplishmentTaskDetailListViewAdapter extends BaseAdapter {
	private final String logTag = AccomplishmentTaskDetailListViewAdapter.class.getSimpleName();
	public Handler handler;
	private LayoutInflater inflater;
	/**
	 * Row last tapped to claim a medal; -1 until a click happens, then read by TaskResultHandler
	 * to find the entry to update.
	 */
	public static int selectedIndex = -1;	
	/**
	 * Shared with TaskClickListener and TaskResultHandler; null is treated as empty by getCount
	 * and getItem.
	 */
	public static ArrayList tasks = null;
	Context context;
	public AccomplishmentTaskDetailListViewAdapter(final Context context, final ArrayList tasks) {
		// A no-argument Handler binds to the constructing thread's looper, so replies posted later
		// are handled on that thread.
		this.handler = new TaskResultHandler(this);
		this.inflater = LayoutInflater.from(context);
		this.tasks = tasks;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return tasks == null? 0 : tasks.size();
	}

	@Override
	public final Object getItem(int position) {
		return tasks == null? null : tasks.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder stored in a recycled row's tag; a missing view or a view without a tag
		// is replaced by a fresh inflation.
		TaskViewHolder holder = convertView == null || convertView.getTag() == null? null : (TaskViewHolder)convertView.getTag();

		if (holder == null) {
			convertView = inflater.inflate(R.layout.accomplishment_task_detail_task_listview_item_layout, null);
			holder = new TaskViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		
		holder.serialText.setText((position + 1) + "");
		final ProgressBar progressBar = holder.progressBar;
		// Percent of the target, truncated to int: userData over the first comma-separated
		// parameter, e.g. userData 3 with parameters "10,x" gives 100.0*3/10 = 30. A non-numeric
		// first parameter throws NumberFormatException.
		final int progress = (int) (100.0 * ((AccomplishmentEntry)tasks.get(position)).getUserData() 
              / Integer.parseInt(((AccomplishmentEntry)tasks.get(position)).getParameters().split(",")[0]));
		progressBar.setProgress(progress);	
	    // 设置了逗号分隔的字符串，取出第一个要显示的数字。
		holder.labelText.setText(buildDescription((AccomplishmentEntry)tasks.get(position)));
		// Every literal ? in the adv template becomes the user's current value, e.g. "done ?" with
		// 3 gives "done 3".
		holder.stateText.setText(((AccomplishmentEntry)tasks.get(position)).getAdv().replace("?", ((AccomplishmentEntry)tasks.get(position)).getUserData() + ""));
		final Button btn = holder.actionButton;
		final AccomplishmentEntry accomplishmentTask = (AccomplishmentEntry) tasks.get(position);
		String btnText;
		// States 1 to 3 append the task score between a prefix and a suffix string; state 0 and
		// any other value use a fixed string.
		switch (accomplishmentTask.getAlive()) {
		case 0:
			btnText = AppUtils.getStringResource(context, R.string.accomplishment_task_detail_listview_adapter_task_state_button_text_off);
			break;
		case 1:
			// 进行中
			btnText = AppUtils.getStringResource(context, R.string.accomplishment_task_detail_listview_adapter_task_on_the_way) + accomplishmentTask.getScore() 
					+ AppUtils.getStringResource(context, R.string.accomplishment_task_detail_listview_adapter_task_score);
			break;
		case 2:
			// 已完成
			btnText = AppUtils.getStringResource(context, R.string.accomplishment_task_detail_listview_adapter_task_completed_get) + 
			accomplishmentTask.getScore() + AppUtils.getStringResource(context, R.string.accomplishment_task_detail_listview_adapter_task_score);
			break;
		case 3:
			// 已领取
			btnText = AppUtils.getStringResource(context, R.string.accomplishment_task_detail_listview_adapter_task_received) + 
			accomplishmentTask.getScore() + AppUtils.getStringResource(context, R.string.accomplishment_task_detail_listview_adapter_task_score);
			break;
		default:
			// 未领取数值 - 默认值
			btnText = AppUtils.getStringResource(context, R.string.accomplishment_task_detail_listview_adapter_result_unreceived);
			break;
		}
		btn.setText(btnText);
		int backgroundResource;
		// States 0, 1 and unknown values share the not-got background; 2 uses the finished
		// drawable and 3 the level background.
		switch (((AccomplishmentEntry)tasks.get(position)).getAlive()) {
		case 0:
			backgroundResource = R.drawable.accomplishment_level_not_got_background;
			break;
		case 1:
			backgroundResource = R.drawable.accomplishment_level_not_got_background;
			break;
		case 2:
			backgroundResource = R.drawable.accomplishment_finished;
			break;
		case 3:
			backgroundResource = R.drawable.accomplishment_level_background;
			break;
		default:
			backgroundResource = R.drawable.accomplishment_level_not_got_background;
			break;
		}
		btn.setBackgroundResource(backgroundResource);
		// Only a finished task (state 2) is made clickable, with a listener created for this row's
		// position.
		if (((AccomplishmentEntry)tasks.get(position)).getAlive() == 2) {
			holder.actionButton.setClickable(true);
			holder.actionButton.setOnClickListener(new TaskClickListener(this, position));
		} else {
			holder.actionButton.setClickable(false);
		}
		return convertView;
	}

	/**
	 * Fills the title's ? placeholders left to right with the comma-separated parameters, e.g.
	 * "Run ? km in ? days" with "5,7" gives "Run 5 km in 7 days". Extra parameters are ignored and
	 * unmatched ? stay; replaceFirst treats $ or \ inside a parameter as replacement syntax.
	 */
	private static String buildDescription(final AccomplishmentEntry entry) {
		String result = entry.getTitle();
		final String[] tagList = entry.getParameters().split(",");
		for (final String tag : tagList) {
			result = result.replaceFirst("\\?", tag);
		}
		return result;
	}

	/**
	 * Sends the task JSON only when the network is available; otherwise nothing is sent and no
	 * callback follows. Any exception is printed and swallowed, so the caller gets no failure
	 * signal.
	 */
	static void requestMedal(final AccomplishmentTaskDetailListViewAdapter adapter, final Context context, final String data) {
		try {
			if (NetworkUtil.isNetworkAvailable(context)) {
				a_2 client = new a_2();
				client.a();
				// only quotes and braces of the JSON are percent-encoded
				String url = StoragePaths.serverUrl + HTTP_URL_PREFIX + data.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D");
				Log.i("AccomplishmentTaskDetailListViewAdapter", "url = " + url);
				// The reply goes to MedalResponseCallback, which forwards it to this adapter's
				// handler.
				client.a(b_2.GET, url, new MedalResponseCallback(adapter));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final static String HTTP_URL_PREFIX = "personalstat/get_medal.php?json=";
	/**
	 * Dialog last created by TaskResultHandler for an empty or unrecognized reply; each new dialog
	 * overwrites the reference.
	 */
	static CustomDialog progressDialog = null;
}
