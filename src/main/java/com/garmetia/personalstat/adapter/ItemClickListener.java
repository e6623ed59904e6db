package com.garmetia.personalstat.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.activity.GalleryActivity;

final class ItemClickListener implements View.OnClickListener {
	private final int position;
	final GalleryGridAdapter owner;

	ItemClickListener(GalleryGridAdapter adapter, int i) {
		owner = adapter;
		position = i;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setClass(owner.context, GalleryActivity.class);
		localIntent.putExtra("position", position);
		localIntent.putExtra("step_set", owner.stepSet);
		owner.context.startActivity(localIntent);
	}
}
