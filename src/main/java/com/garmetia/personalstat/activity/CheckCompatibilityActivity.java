package com.garmetia.personalstat.activity;

import android.os.Bundle;

import com.garmetia.personalstat.R;

/**
 * Shows the compatibility layout and inherits registration and the exit menu from BaseActivity.
 */
public class CheckCompatibilityActivity extends BaseActivity{

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_compatibility);
	}
	
}
