/*
 * Animates the ViewPager indicator line and the title colors when a page is selected, and
 * publishes the selected page to FunctionActivity.selectedIndex. The fragment's lineOffset holds
 * the previous page until the end of onPageSelected.
 */
package com.garmetia.personalstat.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.FunctionActivity;

final class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

	private final TextView firstTitle;
	private final TextView secondTitle;
	/**
	 * Copied once at construction, so later changes to fragment.lineWidth are not seen here.
	 */
	int lineWidth;
	final FunctionViewPagerFragment fragment;

	ViewPagerPageChangeListener(FunctionViewPagerFragment fragment, TextView firstTitle, TextView secondTitle) {
		this.firstTitle = firstTitle;
		this.secondTitle = secondTitle;
		this.fragment = fragment;
		lineWidth = fragment.lineWidth;
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// The line moves from the old page's position to the new one. With lineWidth 200,
			// going from page 0 to page 1 slides it from 0 to 200 px in 300 ms, and setFillAfter
			// holds it there.
			Animation animation = new TranslateAnimation(
					fragment.lineOffset * lineWidth, position * lineWidth, 0.0F,
					0.0F);
			animation.setFillAfter(true);

				animation.setDuration(300L);
				fragment.moveLineView.startAnimation(animation);
				// Colors are chosen from the old offset: an old value of 1 highlights the first
				// title, and any other old value highlights the second.
				if (1 == fragment.lineOffset) {
					firstTitle.setTextColor(this.fragment.getResources()
							.getColor(R.color.viewpager_title_selected));
					secondTitle.setTextColor(this.fragment.getResources()
							.getColor(R.color.viewpager_title_unselected));
				}
				else {
					firstTitle.setTextColor(this.fragment.getResources()
							.getColor(R.color.viewpager_title_unselected));
					secondTitle.setTextColor(this.fragment.getResources()
							.getColor(R.color.viewpager_title_selected));
				}

				fragment.lineOffset = position;

				FunctionActivity.selectedIndex = fragment.lineOffset;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
