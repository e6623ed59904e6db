/*
 * Holds the serial, label, state text, progress bar and action button of one task row. These are
 * found once by id so AccomplishmentTaskDetailListViewAdapter can refill recycled rows.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmetia.personalstat.R;

final class TaskViewHolder {
	public TaskViewHolder(AccomplishmentTaskDetailListViewAdapter owner, View inflatedView) {
		this.serialText = (TextView) inflatedView.findViewById(R.id.accomplishment_task_detail_list_serial_textview);
		this.labelText = (TextView) inflatedView.findViewById(R.id.accomplishment_task_detail_list_task_label_textview);
		this.stateText = (TextView) inflatedView.findViewById(R.id.accomplishment_task_detail_list_complete_state_textview);
		this.progressBar = (ProgressBar) inflatedView.findViewById(R.id.accomplishment_task_detail_list_progressbar);
		this.actionButton =  (Button) inflatedView.findViewById(R.id.accomplishment_task_detail_list_button);
		this.owner = owner;
	}
	public TextView serialText;
	public TextView labelText;
	public TextView stateText;
	public ProgressBar progressBar;
	/**
	 * The adapter sets its text, background and clickability on every bind, and gives it a
	 * listener only for finished tasks.
	 */
	public Button actionButton;
	final AccomplishmentTaskDetailListViewAdapter owner;
}
