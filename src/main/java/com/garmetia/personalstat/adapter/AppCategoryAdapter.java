/*
 * Lists app categories ranked by usage. Each RankedItem row shows its id as the rank, the group
 * text returned by SettingReader, its score and a percentage. getView recycles rows through the
 * AppCategoryViewHolder kept in each row's tag.
 */
package com.garmetia.personalstat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.RankedItem;
import com.garmetia.personalstat.stats.SettingReader;

import java.util.ArrayList;

public final class AppCategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList categories;
	private Context context;
	public AppCategoryAdapter(final Context context, final ArrayList categories) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.categories = categories;
	}

	@Override
	public final int getCount() {
		// Requires a non-null categories list.
		return categories.size();
	}

	@Override
	public final Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AppCategoryViewHolder holder = null;
		if (convertView != null && convertView.getTag() != null) {
			holder = (AppCategoryViewHolder) convertView.getTag();
		} else {
			convertView = inflater
					.inflate(
							R.layout.adapter_function_app_category_listview,
							null);
			holder = new AppCategoryViewHolder(this, convertView);
			convertView.setTag(holder);
		}

		RankedItem rankedItem = (RankedItem) categories.get(position);

		// The item's group value is passed to SettingReader, and the text it returns is what the
		// row displays.
		final String group = SettingReader.readSetting(context,
				rankedItem.getGroup());

		holder.rankText.setText(rankedItem.getId() + "");
		// Text longer than two characters is split after the second onto a new line for the icon
		// label, e.g. "ABCD" becomes "AB\nCD"; shorter text is shown as is.
		String displayableText = (group.length() > 2) ? group.substring(0, 2)
				+ "\n" + group.substring(2) : group;
		holder.iconText.setText(displayableText);
		holder.tagText.setText(group);
		holder.dataText.setText(rankedItem.getScore() + "");
		// Position is shown as a whole percent; zero or a negative value shows "<1%".
		holder.percentText.setText(rankedItem.getPosition() > 0 ? rankedItem
				.getPosition() + "" + "%" : "<1%");

		return convertView;
	}
}
