/*
 * Holds the widgets of one app-category row, looked up once by id when the row is inflated, so
 * AppCategoryAdapter can refill recycled rows directly.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetia.personalstat.R;

final class AppCategoryViewHolder {

	TextView rankText;

	ImageView iconImage;

	TextView iconText;

	TextView tagText;

	ImageView tipImage;

	TextView dataText;

	TextView percentText;

	/**
	 * Expects a view from the app-category item layout; any id missing there leaves its field
	 * null.
	 */
	public AppCategoryViewHolder(final AppCategoryAdapter appCategoryAdapter,
			View inflatedView) {
		this.rankText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_category_listview_rank_textView);

		this.iconImage = (ImageView) inflatedView
				.findViewById(R.id.adapter_function_app_category_listview_icon_imageView);

		this.iconText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_category_listview_icon_textView);

		this.tagText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_category_listview_tag_textView);

		this.tipImage = (ImageView) inflatedView
				.findViewById(R.id.adapter_function_app_category_listview_tip_imageView);

		this.dataText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_category_listview_data_textView);

		this.percentText = (TextView) inflatedView
				.findViewById(R.id.adapter_function_app_category_listview_percent_textView);

		this.owner = appCategoryAdapter;
	}

	/**
	 * Adapter that created this holder, fixed in the constructor.
	 */
	final AppCategoryAdapter owner;
}
