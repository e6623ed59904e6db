/*
 * Fills the main-function grid. Each MainMenuItem supplies an icon, a title and a subtitle, bound
 * through a MainFunctionViewHolder stored in the cell's tag, so recycled cells skip inflation and
 * lookups.
 */
package com.garmetia.personalstat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.MainMenuItem;

import java.util.ArrayList;

public final class MainFunctionAdapter extends BaseAdapter {
	private ArrayList items = null;
	private LayoutInflater inflater = null;
	
	public MainFunctionAdapter(final Context context, final ArrayList items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		
		
	}

	@Override
	public final int getCount() {
		// A null list yields an empty grid.
		return items!=null?items.size():0;
	}

	@Override
	public final Object getItem(int position) {
		return items != null?items.get(position):null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view without a holder tag is treated like no view and replaced by a fresh
		// inflation.
		MainFunctionViewHolder  holder = convertView == null || convertView.getTag() == null ? null : (MainFunctionViewHolder)convertView.getTag();  
		if (holder == null) {
			convertView = this.inflater.inflate(R.layout.fragment_main_function_gridview_item_layout, null);
			holder = new MainFunctionViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		// The item's getPosition() value is used as the icon's drawable resource id, not as a list
		// index.
		holder.iconImage.setImageResource(((MainMenuItem)items.get(position)).getPosition());
		holder.titleText.setText(((MainMenuItem)items.get(position)).getTitle());
		holder.labelText.setText(((MainMenuItem)items.get(position)).getSubtitle());
		return convertView;
	}

}
