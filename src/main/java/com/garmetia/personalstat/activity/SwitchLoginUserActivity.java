/*
 * Switch-user screen built on FragmentActivity directly. It shows a title bar from
 * UserTitleFragment over SwitchLoginUserFragment, and each fragment is placed in its own frame
 * layout by its own transaction.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.SwitchLoginUserFragment;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.util.AppUtils;

/**
 * Hosts the shared title fragment and the switch/exit user fragment, each in its own frame layout.
 */
public class SwitchLoginUserActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_login_user_layout);

		FragmentManager manager = getSupportFragmentManager();
		// Unlike SettingActivity, the two frames are checked and committed separately, so a
		// recreated activity refills whichever frame is empty and never stacks a duplicate in a
		// filled one.
		if (manager.findFragmentById(R.id.activity_switch_login_user_title_framelayout) == null) {
			// The title string is looked up only when the title fragment is created; 0 is the same
			// second argument SettingActivity passes.
			String titleString = AppUtils.getStringResource(this, R.string.switch_login_user_activity_fragment_title);
			manager.beginTransaction().add(R.id.activity_switch_login_user_title_framelayout,
					UserTitleFragment.newInstance(titleString, 0)).commit();
		}
		Fragment fragment = manager.findFragmentById(R.id.activity_switch_login_user_content_framelayout);
		if (fragment == null) {
			manager.beginTransaction().add(R.id.activity_switch_login_user_content_framelayout,
					SwitchLoginUserFragment.newInstance()).commit();
		}
	}
}
