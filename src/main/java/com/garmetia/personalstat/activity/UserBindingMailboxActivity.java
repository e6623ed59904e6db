/*
 * Hosts the bind-mailbox screen as two support fragments, a title bar and the mailbox form, each
 * added to its own frame layout in onCreate. Each fragment is added only when its container is
 * empty, so a recreated activity keeps the fragments the FragmentManager restored instead of
 * stacking new ones. The other lifecycle callbacks log a timestamp at error level and then call
 * through to the superclass.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.UserBindingMailboxFragment;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

public class UserBindingMailboxActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_binding_mailbox_layout);

		try {
			// title fragment
			FragmentManager fragmentManager = this.getSupportFragmentManager();

			// The lookup is by container id; a non-null result means the title fragment was
			// restored from saved state.
			Fragment isFragmentExists = fragmentManager.findFragmentById( R.id.activity_user_binding_mailbox_title_framelayout );

			if (isFragmentExists == null) {
				String titleString = AppUtils.getStringResource(this,R.string.user_binding_mailbox_activity_fragment_title);

				// The second argument is 0, as on the find-password and web-view screens; login
				// passes 1 and register passes 2.
				UserTitleFragment titleFragment = UserTitleFragment.newInstance(titleString, 0);
				fragmentManager.beginTransaction().add(R.id.activity_user_binding_mailbox_title_framelayout, titleFragment).commit();
			}

			FragmentManager manager = this.getSupportFragmentManager();
			Fragment fragment = manager.findFragmentById( R.id.activity_user_binding_mailbox_content_framelayout );
			// Same rule as the title: a restored content fragment is reused, and a new one is
			// created only when the container is empty.
			if (fragment == null) {
				fragment = UserBindingMailboxFragment.newInstance();
				manager.beginTransaction().add(R.id.activity_user_binding_mailbox_content_framelayout, fragment).commit();
			}



		}catch (Exception e){
			// A failure while adding fragments is only printed; the activity stays open with
			// whatever had been added.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {

		Log.e("UserBindingMailboxActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		Log.e("UserBindingMailboxActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onPause();
	}

	@Override
	public void onStop() {

		Log.e("UserBindingMailboxActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onStop();
	}
}
