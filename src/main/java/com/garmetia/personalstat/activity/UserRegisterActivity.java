/*
 * Hosts the registration screen as a title fragment and a registration form fragment, and asks
 * before leaving it. When FeatureCheck.isFeatureEnabled is true, back opens a custom dialog whose
 * three buttons all report to one UserRegisterExitDialogListener, which decides what each button
 * does; otherwise back behaves normally. As on the login screen, the title fragment is added in
 * onCreate when absent and replaced on every onResume.
 */
package com.garmetia.personalstat.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialogBuilder;
import com.garmetia.personalstat.fragment.UserRegisterFragment;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.stats.AppInfoHelper;
import com.garmetia.personalstat.stats.FeatureCheck;

public class UserRegisterActivity extends BaseActivity {
	/**
	 * Created in the constructor, so it exists before onCreate and is the same instance for every
	 * exit dialog this activity shows.
	 */
	private DialogInterface.OnClickListener exitListener;

	/**
	 * Static, so the value is shared by all instances and lasts across activity recreation within
	 * the process. It starts true and is neither read nor written in this class.
	 */
	public static boolean registerMode = true;

	public UserRegisterActivity() {
		// The listener receives this activity before onCreate has set the content view.
		exitListener = new UserRegisterExitDialogListener(this);
	}

	/**
	 * Exit/back to last activity.
	 */
	@Override
	public void onBackPressed() {
		if( FeatureCheck.isFeatureEnabled(this) ){
			// The message string is read only on the dialog path.
			final String message = AppUtils.getStringResource( this , R.string.dialog_user_register_activity_exit_register_message );
			CustomDialogBuilder builder = new CustomDialogBuilder( this );
			builder.setDefaultTitle();
			// newAppInfo wraps the message with null, null and 0 for its other arguments, and
			// setData passes that object to the builder.
			builder.setData( AppInfoHelper.newAppInfo( message,null, null,0 ));
			// All three buttons share exitListener, so it tells them apart by the button value
			// passed to its onClick.
			builder.setPositiveButton(exitListener);
			builder.setNegativeButton( exitListener );
			builder.setNeutralButton( exitListener );
			builder.create().show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register_layout);

		try{
			//title fragment
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			Fragment isFragmentExists = fragmentManager.findFragmentById(R.id.fragment_user_register_title_framelayout);
			if(isFragmentExists == null){
				String titleString = AppUtils.getStringResource(this,R.string.user_register_activity_fragment_title);
				// The second argument is 2 here, where login passes 1 and the other screens pass
				// 0.
				UserTitleFragment fragment = UserTitleFragment.newInstance(titleString, 2);
				fragmentManager.beginTransaction().add(R.id.fragment_user_register_title_framelayout, fragment).commit();
			}


			FragmentManager manager = this.getSupportFragmentManager();
			Fragment fragment = manager.findFragmentById(R.id.fragment_user_register_detail_framelayout);
			// The form fragment is added only when its container is empty; onResume does not touch
			// it.
			if( fragment == null ){
				fragment = UserRegisterFragment.newInstance();
				manager.beginTransaction().add( R.id.fragment_user_register_detail_framelayout, fragment).commit();
			}
	    } catch( Exception e ){
			// A failure while adding fragments is only printed; the activity stays open with
			// whatever had been added.
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		//title fragment
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		// The lookup result is not used; the replace below swaps in a new title regardless.
		fragmentManager.findFragmentById(R.id.fragment_user_register_title_framelayout);
		String titleString = AppUtils.getStringResource(this,R.string.user_register_activity_fragment_title);
		UserTitleFragment fragment = UserTitleFragment.newInstance(titleString, 2);
		// On first launch this replaces the title that onCreate just added, so two title fragments
		// are built and the second one is kept.
		fragmentManager.beginTransaction().replace(R.id.fragment_user_register_title_framelayout, fragment).commit();


        Log.e("UserRegisterActivity", "---------------- activity ---------------- onResume : " + DateUtils2.formatTime(System.currentTimeMillis()));
		
	}

	@Override
	public void onDestroy() {

		Log.e("UserRegisterActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		Log.e("UserRegisterActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onPause();
	}

	@Override
	public void onStop() {

		Log.e("UserRegisterActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));

		super.onStop();
	}
}
