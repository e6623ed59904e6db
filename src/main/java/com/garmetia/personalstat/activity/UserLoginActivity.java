/*
 * Hosts the login screen as a title fragment and a login form fragment, and decides where back
 * navigation goes. When the activity was started with is_main_to_login true, back starts
 * MainActivity with is_login_back_to_main instead of using the default back handling. The title
 * fragment is added in onCreate only if it is absent, then replaced with a fresh instance on every
 * onResume, so the title is rebuilt each time the screen comes back to the foreground.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.UserLoginFragment;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

public class UserLoginActivity extends BaseActivity {
	/**
	 * Stays false when the launching intent lacks the is_main_to_login extra.
	 */
	private boolean fromMainActivity = false;
	
	@Override
	public void onBackPressed() {
		if( fromMainActivity ){
			// Starts MainActivity without finishing this activity; super.onBackPressed is not
			// called on this path.
			Intent intent = new Intent( UserLoginActivity.this, MainActivity.class );
			intent.putExtra( "is_login_back_to_main", true );
			UserLoginActivity.this.startActivity( intent );
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_user_login_layout );

		// Read before the fragment setup, so the value is in place however that setup turns out.
		fromMainActivity = getIntent().getBooleanExtra("is_main_to_login", false);
		try {
			//title fragment
			FragmentManager fragmentManager = getSupportFragmentManager();
			Fragment isFragmentExists = fragmentManager.findFragmentById( R.id.activity_user_login_title_framelayout );
			if (isFragmentExists == null) {
				String titleString = AppUtils.getStringResource(this,R.string.user_login_activity_fragment_title);
				// The second argument is 1 here, where register passes 2 and the other screens
				// pass 0.
				UserTitleFragment titleFragment = UserTitleFragment.newInstance(titleString, 1);
				fragmentManager.beginTransaction().add(R.id.activity_user_login_title_framelayout, titleFragment).commit();
			}


			FragmentManager manager = getSupportFragmentManager();
			Fragment fragment = manager.findFragmentById(R.id.activity_user_login_content_framelayout);
			// The form fragment is added only once; unlike the title, onResume does not replace
			// it.
			if (fragment == null) {
				fragment = UserLoginFragment.newInstance();
				manager.beginTransaction().add(R.id.activity_user_login_content_framelayout, fragment).commit();
			}
		}catch ( Exception e){
			// A failure while adding fragments is only printed; the back-navigation flag has
			// already been read.
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		//title fragment
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The lookup result is not used; the replace below works whether or not a title fragment
		// is present.
		fragmentManager.findFragmentById( R.id.activity_user_login_title_framelayout );
		String titleString = AppUtils.getStringResource(this,R.string.user_login_activity_fragment_title);
		UserTitleFragment titleFragment = UserTitleFragment.newInstance(titleString, 1);
		// replace removes whatever sits in the container, including the title onCreate just added.
		// So on first launch onCreate and onResume each build a title fragment, and the second one
		// is kept.
		fragmentManager.beginTransaction().replace(R.id.activity_user_login_title_framelayout, titleFragment).commit();


        Log.e("UserLoginActivity", "---------------- activity ---------------- onResume : " + DateUtils2.formatTime(System.currentTimeMillis()));

	}

	@Override
	public void onDestroy() {

		Log.e("UserLoginActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		Log.e("UserLoginActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onPause();
	}

	@Override
	public void onStop() {

		Log.e("UserLoginActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onStop();
	}
}
