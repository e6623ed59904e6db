/*
 * First-run guide that shows one ImageView per drawable in guideImages inside a ViewPager. It
 * watches page changes so the start button appears only on the last page. Clicking the button
 * starts MainActivity, records the first run through FirstRunMarker, and finishes this activity so
 * Back does not return to the guide.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.adapter.ViewPagerAdapter;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.FirstRunMarker;

import java.util.ArrayList;
import java.util.List;

public class FirstRunViewPagerActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * The array order is the page order. With four images the last index is 3, which is where the
	 * start button appears.
	 */
	private static final int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
	
	private ViewPager viewPager;
	private List pageViews;
	private ViewPagerAdapter pagerAdapter;
	private Button startButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_pager_main);
		
		pageViews = new ArrayList();
		// One LayoutParams object is shared by every page view, so all pages wrap their image
		// size.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < guideImages.length; i++) {
			ImageView mView = new ImageView(this);
			mView.setLayoutParams(mParams);
			mView.setImageResource(guideImages[i]);
			pageViews.add(mView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		// The adapter receives the page list built above, so the loop must finish before it is
		// created.
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		
		// The button keeps the visibility set in the layout until the first page change reaches
		// onPageSelected.
		startButton = (Button)this.findViewById(R.id.start_app_button);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		try{
			// The range check keeps setCurrentItem from ever receiving an index outside the guide
			// pages.
			if ((position >= 0) && (position < guideImages.length)) {
				viewPager.setCurrentItem(position);
			}
			
			// Example: with four images, position 3 shows the button and attaches the click
			// listener, while positions 0 to 2 use GONE so no space is reserved for it.
			if(position == guideImages.length-1){
				startButton.setVisibility(View.VISIBLE);
				startButton.setOnClickListener(this);
				
			}else{
				startButton.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try{
			// The id check is kept because this activity is a generic click listener, even though
			// only the start button is registered here.
			if(v.getId() == R.id.start_app_button){
				// 启动应用
				this.startActivity(new Intent(this, MainActivity.class));
				// 设置第一次启动的标志位
				FirstRunMarker firstRunMarker = new FirstRunMarker(this);
				// The marker is set after MainActivity has been started, and finish then removes
				// the guide from the back stack.
				firstRunMarker.markFirstRun();
				
				this.finish();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
    public void onStop() {
		Log.e("FirstRunViewPagerActivity", "---------------- activity ---------------- onStop : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onStop();
    }

	@Override
    protected void onPause() {
		Log.e("FirstRunViewPagerActivity", "---------------- activity ---------------- onPause : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onPause();
    }

	@Override
    public void onDestroy() {
		Log.e("FirstRunViewPagerActivity", "---------------- activity ---------------- onDestroy : " + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }
}
