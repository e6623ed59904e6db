/*
 * Completes a line chart fragment's load on the handler's thread. It hides the wait remark and
 * updates tab visibility, then sets each tab title from the chart data's labels. Finally it wires
 * the tab clicks and draws the chart.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garmetia.personalstat.model.LineChartStat;

final class LineChartMessageHandler extends Handler {
	final FunctionStatLineChartFragment fragment;
	
	LineChartMessageHandler(final FunctionStatLineChartFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		View view = (View)msg.obj;
		if (view != null){
			fragment.hideWaitRemark(view);
			fragment.updateTabVisibility(view);
				try{
					int i;
					int count = fragment.chartData.getCount();
					// Each label fills one title view, so count must not exceed the length of
					// titleTextViewIds or of the labels array.
					for (i = 0; i < count; i++){
						TextView title = (TextView)view.findViewById(LineChartStat.titleTextViewIds[i]);
						title.setText(fragment.chartData.getLabels()[i]);
					}
					fragment.bindTabClicks(view);
					fragment.showChart(view);
				} catch (Exception e){
					e.printStackTrace();
				}
		}
	}
};
