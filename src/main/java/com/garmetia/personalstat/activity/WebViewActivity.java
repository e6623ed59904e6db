/*
 * Shows a web page screen chosen by the integer extra webview_id, which defaults to 0. The id
 * picks the title text, service laws for 0 and function introduction for any other value, and is
 * also passed to WebViewServiceLawsFragment.newInstance for the content. Both fragments are added
 * in onCreate only when their containers are empty, and the later lifecycle callbacks only log
 * timestamps.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.fragment.WebViewServiceLawsFragment;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

public class WebViewActivity extends FragmentActivity {

	/**
	 * Set from the intent at the start of onCreate and not changed afterwards.
	 */
	private int webViewId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_layout);

		try {
			this.webViewId = getIntent().getIntExtra("webview_id", 0);

			// title fragment
			FragmentManager fragmentManager = this.getSupportFragmentManager();

			Fragment isFragmentExists = fragmentManager.findFragmentById( R.id.activity_webview_title_framelayout );

			if (isFragmentExists == null) {
				// For example, webview_id 1 or 3 gives the function-introduce title; only 0, which
				// is also the value when the extra is missing, gives the service-laws title.
				String titleString = (webViewId == 0) ?
						AppUtils.getStringResource( this , R.string.webview_activity_fragment_title_for_service_laws):
						AppUtils.getStringResource(this, R.string.webview_activity_fragment_title_for_function_introduce);

				// The second argument is 0, as on the bind-mailbox and find-password screens.
				UserTitleFragment titleFragment = UserTitleFragment.newInstance(titleString, 0);

				fragmentManager.beginTransaction().add(R.id.activity_webview_title_framelayout, titleFragment).commit();
			}

			FragmentManager manager = this.getSupportFragmentManager();
			Fragment fragment = manager.findFragmentById(R.id.activity_webview_content_framelayout);
			if (fragment == null) {
				// The content fragment receives the same id, so title and content are chosen from
				// one value.
				fragment = WebViewServiceLawsFragment.newInstance(webViewId);
				manager.beginTransaction().add(R.id.activity_webview_content_framelayout, fragment).commit();
			}

		} catch (Exception e) {
			// A failure while adding fragments is only printed; the activity stays open with
			// whatever had been added.
			e.printStackTrace();
		}
	}

    @Override
    public void onDestroy() {

        Log.e("WebViewActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));

        super.onDestroy();
    }

	@Override
	protected void onPause() {

        Log.e("WebViewActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onPause();
	}

	@Override
	public void onStop() {

		Log.e("WebViewActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onStop();
	}

}
