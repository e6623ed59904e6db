/*
 * Shows a score-receiving screen made of a title fragment and a detail fragment fed with the task
 * list carried in the intent extra. onCreate sets the layout first, because the container ids
 * looked up afterwards exist only once it is inflated. Each fragment is added only if the fragment
 * manager has none in its container, which avoids duplicates when the activity is recreated and
 * state is restored. Setup failures are printed and ignored, and the pause, stop and destroy
 * callbacks just log timestamps.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.fragment.AccomplishmentReciveScoreDetailFragment;
import com.garmetia.personalstat.fragment.AccomplishmentReciveScoreTitleFragment;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class AccomplishmentReciveScoreActivity extends FragmentActivity{
	
	private ArrayList needWinTaskModels = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accomplishment_receive_score_layout);
		// A missing extra yields null, which is passed on unchanged to the detail fragment.
		needWinTaskModels = (ArrayList) getIntent().getSerializableExtra("accomplishment_need_win_task_internal_model");
		
		try
		{
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentById(R.id.accomplishment_receive_title_framelayout);
            if (fragment == null)
            {
                fragment = AccomplishmentReciveScoreTitleFragment.newInstance();
                fragmentManager.beginTransaction()
                        .add(R.id.accomplishment_receive_title_framelayout, fragment)
                        .commit();
            }
            
            FragmentManager fragmentManager2 = this.getSupportFragmentManager();
    		Fragment fragment2 = fragmentManager2.findFragmentById(R.id.accomplishment_receive_detail_framelayout);
    		if(fragment2 == null)
    		{
    			// The list reaches the fragment only on first creation; after a restore the
    			// existing fragment keeps whatever it was built with.
    			fragment2 = AccomplishmentReciveScoreDetailFragment.newInstance(needWinTaskModels);
    			fragmentManager2.beginTransaction().add(R.id.accomplishment_receive_detail_framelayout, fragment2).commit();
    		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	

	@Override
	public void onDestroy() 
	{
		Log.e("AccomplishmentReciveScoreActivity", "---------------- activity ---------------- onDestroy : "+DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		Log.e("AccomplishmentReciveScoreActivity", "---------------- activity ---------------- onPause : "+DateUtils2.formatTime(System.currentTimeMillis()));
	    super.onPause();   
	}

	@Override
	public void onStop() 
	{
		Log.e("AccomplishmentReciveScoreActivity", "---------------- activity ---------------- onStop : "+DateUtils2.formatTime(System.currentTimeMillis()));
	    super.onStop();   
	}

}//end class
