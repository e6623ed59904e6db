/*
 * Builds a screen that ranks applications for a set of dates, taking the title, mode, selected
 * dates and key from the launching intent's extras. The mode picks the header text for the four
 * list columns. A title fragment and a list fragment are each added only when their container is
 * empty, so fragments restored after recreation are reused. When more than one date is selected,
 * the first series from ChartDataBuilder is drawn as a line chart. Otherwise the chart title is
 * hidden.
 */
package com.garmetia.personalstat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.LineChartSeries;
import com.garmetia.personalstat.stats.ChartDataBuilder;
import com.garmetia.personalstat.stats.LineChartFactory;
import com.garmetia.personalstat.fragment.FunctionStatAppListViewFragment;
import com.garmetia.personalstat.fragment.FunctionTitleFragment;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class AppCategoryListShowActivity extends FragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_app_category_list_show);
		
		TextView titleTextView = (TextView)this.findViewById(R.id.linechart_title_textview);
		
		Bundle bundle = this.getIntent().getExtras();
		String title = bundle.getString("title");
		int tag = bundle.getInt("mode");
		// The same list goes unchanged to the list fragment and to the chart builder, and its size
		// decides whether a chart is drawn.
		ArrayList selectDates = (ArrayList)bundle.getSerializable("select_dates");
		int key = bundle.getInt("tag");
		
		try{
			// Mode 0 and mode 1 differ only in the third column header. Any other value keeps
			// whatever header text the layout defines.
			switch(tag)
			{
			case 0:
				// 0 - 使用次数
				this.setTitleColumn1(AppUtils.getStringResource(this, R.string.app_category_list_show_activity_ranking));
				this.setTitleColumn2(AppUtils.getStringResource(this, R.string.app_category_list_show_activity_application));
				this.setTitleColumn3(AppUtils.getStringResource(this, R.string.app_category_list_show_activity_times));
				this.setTitleColumn4(AppUtils.getStringResource(this, R.string.app_category_list_show_activity_percent));
				break;
			case 1:
				// 1 - 使用时间
				this.setTitleColumn1(AppUtils.getStringResource(this, R.string.app_category_list_show_activity_ranking));
				this.setTitleColumn2(AppUtils.getStringResource(this, R.string.app_category_list_show_activity_application));
				this.setTitleColumn3(AppUtils.getStringResource(this, R.string.app_category_list_show_activity_seconds));
				this.setTitleColumn4(AppUtils.getStringResource(this, R.string.app_category_list_show_activity_percent));
				break;
			}
			
			FragmentManager manager = this.getSupportFragmentManager();
			Fragment fragmentTitle = manager.findFragmentById(R.id.app_category_list_show_title_frameLayout);
			
			// After a configuration change the FragmentManager restores the earlier fragment into
			// this container, so adding only when nothing is found avoids a second stacked copy.
			if(fragmentTitle == null){
				fragmentTitle = FunctionTitleFragment.newInstance(title, 6);

				manager.beginTransaction()
					.add(R.id.app_category_list_show_title_frameLayout, fragmentTitle)
					.commit();
			}
			
			Fragment fragmentContent = manager.findFragmentById(R.id.app_category_list_show_list_frameLayout);
			
			if(fragmentContent == null){
				// The "mode" value is passed as tag and the "tag" value as key, exactly as they
				// were read above.
				fragmentContent = FunctionStatAppListViewFragment.newInstance(
						1, 
						tag,
						selectDates, 
						key
						);

				manager.beginTransaction()
					.add(R.id.app_category_list_show_list_frameLayout, fragmentContent)
					.commit();
			}
			
			// Example: two selected dates give size 2 and a chart is built, while a single date
			// hides the chart title. A null list throws here and falls to the catch below, after
			// the fragments were already committed.
			if(selectDates.size() > 1){
				//折线图
				
				LineChartSeries series = ChartDataBuilder.buildChartModel(this, selectDates, key, tag).getSeries()[0];
				
				RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(R.id.app_category_list_show_line_chart_relativeLayout);
				// Clearing the container first keeps exactly one chart in it.
				relativeLayout.removeAllViews();
				
				relativeLayout.addView(LineChartFactory.createChart(this, series));
				
			}else{
				titleTextView.setVisibility(View.INVISIBLE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Each column setter looks up its header TextView on every call, so it depends on
	 * setContentView having already run in onCreate.
	 */
	private void setTitleColumn1(String title){
		TextView textView = (TextView)this.findViewById(R.id.app_category_list_show_listView_title_textView_1);
		textView.setText(title);
	}
	private void setTitleColumn2(String title){
		TextView textView = (TextView)this.findViewById(R.id.app_category_list_show_listView_title_textView_2);
		textView.setText(title);
	}
	private void setTitleColumn3(String title){
		TextView textView = (TextView)this.findViewById(R.id.app_category_list_show_listView_title_textView_3);
		textView.setText(title);
	}
	private void setTitleColumn4(String title){
		TextView textView = (TextView)this.findViewById(R.id.app_category_list_show_listView_title_textView_4);
		textView.setText(title);
	}
	
	@Override
    public void onStop() {
		// The lifecycle overrides only log a formatted timestamp at error level before calling the
		// superclass.
		Log.e("AppCategoryListShowActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onStop();
    }

	@Override
    protected void onPause() {
		Log.e("AppCategoryListShowActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onPause();
    }

	@Override
    public void onDestroy() {
		Log.e("AppCategoryListShowActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }
}
