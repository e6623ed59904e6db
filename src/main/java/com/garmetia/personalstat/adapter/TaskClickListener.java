/*
 * Click handler for a finished task's button: it stores the row as the adapter's selected index,
 * wraps that single task in a list, serializes it with TaskHelper.toJson and passes the JSON to
 * requestMedal.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;

import com.garmetia.personalstat.stats.TaskHelper;

import java.util.ArrayList;

final class TaskClickListener implements View.OnClickListener {
	TaskClickListener(final AccomplishmentTaskDetailListViewAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// Set before the request so TaskResultHandler knows which entry the reply concerns.
		AccomplishmentTaskDetailListViewAdapter.selectedIndex = position;
		final ArrayList taskList = new ArrayList();
		taskList.add(AccomplishmentTaskDetailListViewAdapter.tasks.get(position));
		try {
			// Keeps the checked catch below valid.
			if (false) {
				throw (com.a.a.a.b) null;
			}
			AccomplishmentTaskDetailListViewAdapter.requestMedal(owner, owner.context, TaskHelper.toJson(taskList));
		} catch (com.a.a.a.b e) {
			e.printStackTrace();
		}
	}

	private final int position;
	final AccomplishmentTaskDetailListViewAdapter owner;
}
