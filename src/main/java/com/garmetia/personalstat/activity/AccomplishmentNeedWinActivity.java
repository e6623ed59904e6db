/*
 * Hosts a two-part screen: a title fragment and a detail fragment built from a task list passed in
 * the launching intent. onCreate reads the serialized list, then adds each fragment only when its
 * container is still empty, so a recreated activity keeps the fragments the framework restored
 * instead of stacking duplicates. Any exception during fragment setup is printed and swallowed,
 * which can leave the screen partly built rather than crashing it. The other lifecycle callbacks
 * only log a timestamped marker before delegating.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.AccomplishmentNeedWinDetailFragment;
import com.garmetia.personalstat.fragment.AccomplishmentNeedWinTitleFragment;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class AccomplishmentNeedWinActivity  extends FragmentActivity{
	private final String logTag = "AccomplishmentNeedWinActivity";
	private ArrayList taskModels = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accomplishment_need_win_layout);
		// When the extra is absent this is null, and that null is what the detail fragment
		// receives.
		taskModels = (ArrayList) getIntent().getSerializableExtra("accomplishment_task_internal_model");
		
		try
		{
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentById(R.id.accomplishment_need_win_title_framelayout);
            if (fragment == null)
            {
                fragment = AccomplishmentNeedWinTitleFragment.newInstance();
                fragmentManager.beginTransaction()
                        .add(R.id.accomplishment_need_win_title_framelayout, fragment)
                        .commit();
            }
            
            FragmentManager fragmentManager2 = this.getSupportFragmentManager();
            Fragment fragment2 = fragmentManager2.findFragmentById(R.id.accomplishment_need_win_detail_framelayout);
            if (fragment2 == null)
            {
            	// The list is handed over only when the fragment is first created; a restored
            	// fragment does not receive the list read on this launch.
            	fragment2 = AccomplishmentNeedWinDetailFragment.newInstance(taskModels);
            	fragmentManager2.beginTransaction()
                .add(R.id.accomplishment_need_win_detail_framelayout, fragment2)
                .commit();
            }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}//end onCreate

	@Override
	public void onDestroy() 
	{
		Log.e(logTag, "---------------- activity ---------------- onDestroy : "+DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		Log.e(logTag, "---------------- activity ---------------- onPause : "+DateUtils2.formatTime(System.currentTimeMillis()));
	    super.onPause();   
	}

	@Override
	public void onStop() 
	{
		Log.e(logTag, "---------------- activity ---------------- onStop : "+DateUtils2.formatTime(System.currentTimeMillis()));
	    super.onStop();     
	}

}//end class AccomplishmentNeedWinActivity
