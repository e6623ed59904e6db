/*
 * Dismisses an overlay on click. It first hides the given layout with GONE, so the layout takes no
 * space, and then calls markShown on a FirstRunMarker built from the fragment's activity.
 */
package com.garmetia.personalstat.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.garmetia.personalstat.util.FirstRunMarker;

final class DismissClickListener implements View.OnClickListener {
	final FunctionFragment fragment;

	private final RelativeLayout layout;

	DismissClickListener(final FunctionFragment fragment, final RelativeLayout layout) {
		super();
		this.fragment = fragment;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(View v) {
		layout.setVisibility(View.GONE);
		final FragmentActivity activity = fragment.getActivity();
		final FirstRunMarker firstRunMarker = new FirstRunMarker(activity);
		firstRunMarker.markShown();
	}
};
