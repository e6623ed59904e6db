package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.SetSoftwareCompatibilityFragment;

/**
 * Shows the compatibility layout with the security software guide and inherits registration and
 * the exit menu from BaseActivity.
 */
public class SetSoftwareCompatibilityActivity extends BaseActivity{

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_compatibility);
		FragmentManager manager = getSupportFragmentManager();
		if (manager.findFragmentById(R.id.activity_check_compatibility_content_framelayout) == null) {
			manager.beginTransaction().add(R.id.activity_check_compatibility_content_framelayout,
					SetSoftwareCompatibilityFragment.newInstance()).commit();
		}
	}
	
}
