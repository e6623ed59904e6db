/*
 * Caches the child views of one accomplishment-state list row so the adapter can refill a recycled
 * row without repeating findViewById lookups. The constructor resolves each widget once from the
 * inflated row and keeps a reference to the owning AccomplishmentStateDetailAdapter.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmetia.personalstat.R;

final class AccomplishmentStateViewHolder {
	final AccomplishmentStateDetailAdapter owner;
	public ImageView medalImage;
	public TextView labelText;
	public TextView levelText;
	public ProgressBar progressBar;
	public TextView progressText;
	public GridView gridView;
	public ImageView flagImage;
	/**
	 * Expects a view inflated from the accomplishment-state item layout; any id absent from that
	 * layout leaves the matching field null.
	 */
	public AccomplishmentStateViewHolder(final AccomplishmentStateDetailAdapter accomplishmentStateDetailAdapter, View inflatedView) {
		this.owner = accomplishmentStateDetailAdapter;
		this.medalImage = (ImageView) inflatedView.findViewById(R.id.accomplishment_state_listview_item_medal_imageview);
		this.labelText = (TextView) inflatedView.findViewById(R.id.accomplishment_state_listview_item_label_textview);
		this.levelText = (TextView) inflatedView.findViewById(R.id.accomplishment_state_listview_item_level_textview);
		this.progressBar = (ProgressBar) inflatedView.findViewById(R.id.accomplishment_state_listview_item_progressbar);
		this.progressText =  (TextView) inflatedView.findViewById(R.id.accomplishment_state_listview_item_progress_textview);
		this.gridView = (GridView) inflatedView.findViewById(R.id.accomplishment_state_listview_item_gridview);
		this.flagImage = (ImageView) inflatedView.findViewById(R.id.accomplishment_state_listview_item_flag_imageview);
	}
}
