/*
 * Base activity that registers each instance with ActivityManagerApplication in onCreate and
 * unregisters it in onDestroy, so subclasses are tracked while they are alive. It inflates
 * menu_main as the options menu. Selecting any menu item opens an exit confirmation dialog built
 * by DialogFactory.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.application.ActivityManagerApplication;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

public class BaseActivity extends FragmentActivity{
	
	/**
	 * Holds the most recently created dialog, and each menu selection replaces it with a new one.
	 */
	private CustomDialog exitDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManagerApplication.getInstance().registerActivity(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The dialog is built for every item whatever its id. The two nulls and 10 are passed
		// through to DialogFactory as given.
		exitDialog = DialogFactory.createDialog(
    			BaseActivity.this, 
    			AppUtils.getStringResource(BaseActivity.this, R.string.dialog_for_exit_app_message), 
    			null, 
    			null, 
    			10);
    	// Touching outside does not dismiss it, so the user has to answer through the dialog's own
    	// controls.
    	exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
        
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public void onStop() {
		Log.e("BaseActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onStop();
    }

	@Override
    protected void onPause() {
		Log.e("BaseActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onPause();
    }

	@Override
    public void onDestroy() {
		Log.e("BaseActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
		// Unregistering here pairs with the registration in onCreate and runs before the
		// superclass tears down.
		ActivityManagerApplication.getInstance().unregisterActivity(this);
        super.onDestroy();
    }
}
