/*
 * Feedback screen that puts a title fragment labelled with the localized feedback string into one
 * container and a FeedbackFragment into another. Each fragment is added only when its container is
 * empty, so fragments restored by the FragmentManager after recreation are kept rather than
 * duplicated. Setup errors are printed and swallowed. The lifecycle overrides only log timestamps.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.FeedbackFragment;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

public class FeedbackActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_activity);
		
		try{
			FragmentManager manager = getSupportFragmentManager();
			Fragment fragmentTitle =  manager.findFragmentById(R.id.activity_feedback_activity_title_layout);

			// A null here means a first launch rather than a restore, and only then is a new title
			// fragment created.
			if (fragmentTitle == null) {
				// The localized label and 0 are handed straight to UserTitleFragment.
				fragmentTitle = UserTitleFragment.newInstance(
						AppUtils.getStringResource(this, R.string.user_feedback_activity_feedback),
						0);

				manager
					.beginTransaction()
					.add(R.id.activity_feedback_activity_title_layout, fragmentTitle)
					.commit();
			}
			
			// The same support FragmentManager is fetched again, and the content fragment is added
			// in its own separate transaction.
			manager = getSupportFragmentManager();
			Fragment fragmentContent =  manager.findFragmentById(R.id.activity_feedback_activity_content_layout);
			
			if (fragmentContent == null) {
				fragmentContent = FeedbackFragment.newInstance();

				manager
					.beginTransaction()
					.add(R.id.activity_feedback_activity_content_layout, fragmentContent)
					.commit();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
    public void onStop() {
		Log.e("FeedbackActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onStop();
    }

	@Override
    protected void onPause() {
		Log.e("FeedbackActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onPause();
    }

	@Override
    public void onDestroy() {
		Log.e("FeedbackActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }
}
