/*
 * Opens GalleryActivity when a grid thumbnail is tapped, passing the tapped position as "position"
 * and the adapter's whole resource-ID array as "step_set".
 */
package com.garmetia.personalstat.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.activity.GalleryActivity;

final class ItemClickListener implements View.OnClickListener {
	private final int position;
	final GalleryGridAdapter owner;

	ItemClickListener(GalleryGridAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		// The adapter's context is the hosting activity.
		intent.setClass(owner.context, GalleryActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("step_set", owner.stepSet);
		owner.context.startActivity(intent);
	}
}
