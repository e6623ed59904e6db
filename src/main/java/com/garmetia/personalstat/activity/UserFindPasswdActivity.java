/*
 * Hosts the find-password screen as a title fragment and a password-recovery fragment, each placed
 * in its own frame layout during onCreate. Each fragment is added only when its container is
 * empty, so after recreation the restored fragments are reused rather than duplicated. The other
 * lifecycle callbacks log a timestamp at error level around their superclass calls.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.UserFindPasswdFragment;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

public class UserFindPasswdActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_find_password_layout);


		try {
			// title fragment
			FragmentManager fragmentManager = this.getSupportFragmentManager();

			Fragment isFragmentExists = fragmentManager.findFragmentById( R.id.activity_user_find_password_title_framelayout );
			// A non-null result means the title was restored from saved state, so no second title
			// is added.
			if (isFragmentExists == null) {
				String titleString = AppUtils.getStringResource(this,R.string.user_find_passwd_activity_fragment_title);
				// The second argument is 0, as on the bind-mailbox and web-view screens.
				UserTitleFragment titleFragment = UserTitleFragment.newInstance(titleString, 0);
				fragmentManager.beginTransaction().add(R.id.activity_user_find_password_title_framelayout, titleFragment).commit();
			}


			FragmentManager manager = getSupportFragmentManager();
			Fragment fragment = manager.findFragmentById( R.id.activity_user_find_password_content_framelayout );
			// A new content fragment is created only when nothing is restored in its container.
			if (fragment == null) {
				fragment = UserFindPasswdFragment.newInstance();
				manager.beginTransaction().add( R.id.activity_user_find_password_content_framelayout, fragment).commit();
			}
			
		} catch( Exception e ){
			// A failure while adding fragments is only printed; the activity stays open with
			// whatever had been added.
			e.printStackTrace();
		}
		
	}

    @Override
    public void onDestroy() {

        Log.e("UserFindPasswdActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));

        super.onDestroy();
    }

	@Override
	public void onPause() {
		// Unlike the other callbacks in this class, this one writes its log line after the
		// superclass call.
		super.onPause();

        Log.e("UserFindPasswdActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));

	}

	@Override
	public void onStop() {

		Log.e("UserFindPasswdActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onStop();
	}
}
