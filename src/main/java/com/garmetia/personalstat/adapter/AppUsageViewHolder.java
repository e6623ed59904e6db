/*
 * Keeps the five widgets of one app-usage row, found once by id, so AppUsageAdapter can rebind
 * recycled rows without new lookups.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetia.personalstat.R;

final class AppUsageViewHolder {

	public TextView rankText;

	public ImageView iconImage;

	public TextView nameText;

	public TextView dataText;

	public TextView percentText;

	/**
	 * Expects a view from the app-usage item layout; any id missing there leaves its field null.
	 */
	public AppUsageViewHolder(final AppUsageAdapter appUsageAdapter,
			View inflatedView) {
		this.rankText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_listview_rank_textView);

		this.nameText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_listview_name_textView);

		this.percentText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_listview_percent_textView);

		this.dataText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_listview_data_textView);

		this.iconImage = (ImageView) inflatedView
				.findViewById(R.id.adapter_function_app_listview_icon_imageView);

		this.owner = appUsageAdapter;
	}

	/**
	 * Creating adapter, fixed at construction.
	 */
	final AppUsageAdapter owner;

}
