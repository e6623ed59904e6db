/*
 * Shows the tasks for one medal. onCreate reads the medal, task list and position from the intent
 * and always tries to add the title fragment first. It then validates the medal: a pass score of
 * zero or less, or a negative user score, shows a dialog with entry 1 of AchievementUtil's title
 * table; otherwise it adds the detail fragment built from all three values. Any exception is
 * printed and swallowed, so a missing medal extra fails at getPassScore after the title is already
 * added and no detail appears.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.fragment.AccomplishmentTaskDetailFragment;
import com.garmetia.personalstat.fragment.AccomplishmentTaskTitleFragment;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.model.LevelResult;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;

import java.util.ArrayList;

public class AccomplishmentTaskActivity extends FragmentActivity
{
	private LevelResult medal = null;
	private ArrayList tasks = null;
	/**
	 * Static, so one reference is shared by every instance and holds the dialog most recently
	 * shown by any of them.
	 */
	private static CustomDialog dialog = null;
	private int position = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accomplishment_task_layout);
		try 
		{
			Intent intent = getIntent();
			medal = (LevelResult) intent.getSerializableExtra("accomplishment_medal_internal_model");
			tasks = (ArrayList) intent.getSerializableExtra("accomplishment_task_internal_models");
			// Defaults to 1 when the extra is absent, not to the field's initial 0.
			position = intent.getIntExtra("position", 1);
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentById(R.id.accomplishment_task_title_framelayout);
            if (fragment == null)
            {
                fragment = AccomplishmentTaskTitleFragment.newInstance();
                fragmentManager.beginTransaction().add(R.id.accomplishment_task_title_framelayout, fragment).commit();
            }
            
            // For example, pass score 0 shows the dialog; pass 100 with user score -5 also shows
            // it; pass 100 with user score 0 shows the detail. Both invalid cases show the same
            // message.
            if((medal.getPassScore() <= 0))//勳章過關分數<=0時
            {
            	String tip = AchievementUtil.getTitleFromTable(this, 1);
    			dialog = DialogFactory.createDialog(this, tip, null, null, 0);
    			dialog.show();
            }
            else if(medal.getUserScore() < 0)//用戶得分為負值
            {
            	String tip = AchievementUtil.getTitleFromTable(this, 1);
    			dialog = DialogFactory.createDialog(this, tip, null, null, 0);
    			dialog.show();
            }
            else
            {
	            FragmentManager fragmentManager2 = this.getSupportFragmentManager();
	    		Fragment fragment2 = fragmentManager2.findFragmentById(R.id.accomplishment_task_detail_task_framelayout);
	    		if(fragment2 == null)
	    		{
	    			fragment2 = AccomplishmentTaskDetailFragment.newInstance(medal, tasks, position);
	    			fragmentManager2.beginTransaction().add(R.id.accomplishment_task_detail_task_framelayout, fragment2).commit();
	    		}
            }
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() 
	{
		Log.e("AccomplishmentTaskActivity", "---------------- activity ---------------- onDestroy : "+DateUtils2.formatTime(System.currentTimeMillis()));
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		Log.e("AccomplishmentTaskActivity", "---------------- activity ---------------- onPause : "+DateUtils2.formatTime(System.currentTimeMillis()));
	    super.onPause();   
	}

	@Override
	public void onStop() 
	{
		Log.e("AccomplishmentTaskActivity", "---------------- activity ---------------- onStop : "+DateUtils2.formatTime(System.currentTimeMillis()));
	    super.onStop();   
	}

}
