/*
 * Handles medal replies posted with what 127. An empty reply shows a dialog titled through
 * AchievementUtil. A parsed result of "false" marks the selected task inactive and refreshes the
 * list. "true" opens AccomplishmentReciveScoreActivity with the parsed task array, and any other
 * result shows a second dialog. The handler reads the adapter's static tasks, selectedIndex and
 * progressDialog, so it depends on TaskClickListener having set selectedIndex first.
 */
package com.garmetia.personalstat.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garmetia.personalstat.activity.AccomplishmentReciveScoreActivity;
import com.garmetia.personalstat.model.AccomplishmentEntry;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.ResponseParser;

final class TaskResultHandler extends Handler {
	public TaskResultHandler(final AccomplishmentTaskDetailListViewAdapter accomplishmentTaskDetailListViewAdapter) {
		super();
		this.owner = accomplishmentTaskDetailListViewAdapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 127:
			if (msg.obj == null || msg.obj.toString() == null || msg.obj.toString().isEmpty()) {
				AccomplishmentTaskDetailListViewAdapter.progressDialog = DialogFactory.createDialog(
						owner.context, AchievementUtil.getTitleFromTable(owner.context, 2),
						null, null, 0);
				AccomplishmentTaskDetailListViewAdapter.progressDialog.show();
			} else {
				final String result = ResponseParser.parseResult(msg.obj.toString());
				// Compared with equals on the parsed value, so parseResult must return non-null
				// for a non-empty reply.
				if (result.equals("false")) {
					/* result is false */
					if (AccomplishmentTaskDetailListViewAdapter.tasks != null && 
							AccomplishmentTaskDetailListViewAdapter.tasks.get(AccomplishmentTaskDetailListViewAdapter.selectedIndex) != null) {
						((AccomplishmentEntry)AccomplishmentTaskDetailListViewAdapter.tasks.get(AccomplishmentTaskDetailListViewAdapter.selectedIndex)).markInactive();
						// Redraws the rows so the changed entry's button reflects its new state.
						owner.notifyDataSetChanged();
					}					
				} else if (result.equals("true")) {
					/* result is true */
					final Intent intent = new Intent(owner.context, AccomplishmentReciveScoreActivity.class); 
					// The raw reply is parsed a second time here to extract the task array passed
					// as the extra.
					intent.putExtra("accomplishment_need_win_task_internal_model", ResponseParser.parseTaskArray(msg.obj.toString()));
					owner.context.startActivity(intent);
					
				} else {
					/* result is invalid */
					AccomplishmentTaskDetailListViewAdapter.progressDialog = DialogFactory.createDialog(
							owner.context, AchievementUtil.getTitleFromTable(owner.context, 1),
							null, null, 0);
					AccomplishmentTaskDetailListViewAdapter.progressDialog.show();
				}
			}
			break;
		default:
			break;
		}

	}

	final AccomplishmentTaskDetailListViewAdapter owner;
}
