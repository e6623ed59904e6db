/*
 * Switches the chart a line chart fragment displays. The click stores this listener's fixed mode
 * index as selectedChart, then redraws through showChart on the held view. Exceptions are printed
 * and swallowed.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class LineChartModeClickListener implements View.OnClickListener {
	final FunctionStatLineChartFragment fragment;
	private final int modeIndex;
	private final View view;
	
	LineChartModeClickListener(final FunctionStatLineChartFragment fragment, final int modeIndex, final View view) {
		super();
		this.fragment = fragment;
		this.modeIndex = modeIndex;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		try{
			fragment.selectedChart = modeIndex;
			fragment.showChart(view);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
