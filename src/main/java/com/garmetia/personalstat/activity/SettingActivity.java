/*
 * Settings screen that fills two frame layouts, a title bar from UserTitleFragment and the
 * SettingFragment rows below it, in one fragment transaction.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.SettingFragment;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.util.AppUtils;

/**
 * Settings screen: a title over the setting rows.
 */
public class SettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_layout);

		FragmentManager manager = getSupportFragmentManager();
		// After a recreation the manager already holds both fragments. They are added and
		// committed together, so finding the title frame filled is enough to skip adding a second
		// copy of each.
		if (manager.findFragmentById(R.id.activity_setting_title_framelayout) == null) {
			String titleString = AppUtils.getStringResource(this, R.string.user_title_fragment_setting);
			manager.beginTransaction()
					.add(R.id.activity_setting_title_framelayout, UserTitleFragment.newInstance(titleString, 0))
					.add(R.id.activity_setting_content_framelayout, SettingFragment.newInstance())
					.commit();
		}
	}
}
