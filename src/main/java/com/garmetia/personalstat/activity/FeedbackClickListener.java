/*
 * Opens the feedback screen from the test activity on each click; the clicked view is not read, so
 * any view can share this listener.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
	final SwjTestActivity testActivity;
	
	FeedbackClickListener(SwjTestActivity swjTestActivity) {
		testActivity = swjTestActivity;
	}
	
	@Override
	public final void onClick(View view) {

		Intent intent = new Intent(testActivity, FeedbackActivity.class );
		testActivity.startActivity(intent);
	}
}
