package com.garmetia.personalstat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.FirstRunMarker;

/**
 * Launcher: the guide on a first run, otherwise the splash, which hands on to MainActivity.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!new FirstRunMarker(this).isGuideShown()) {
			startActivity(new Intent(this, FirstRunViewPagerActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_start);
		new StartSplashThread(this).start();
	}
}
