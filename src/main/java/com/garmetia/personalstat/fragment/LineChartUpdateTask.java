/*
 * Delays a line chart fragment's redraw by one second unless isInit is set. It then posts message
 * 1 carrying the view to the fragment's handler, which does the drawing.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

final class LineChartUpdateTask implements Runnable {
	final FunctionStatLineChartFragment fragment;

	private final View view;

	LineChartUpdateTask(final FunctionStatLineChartFragment fragment, final View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void run() {
		// A chart that replaces another waits a second here, off the UI thread.
		if (!fragment.isInit){
			try{
				Thread.sleep(1000);
			} catch (InterruptedException e){
				e.printStackTrace();
			}
		}
    	// The message is posted even if the sleep was interrupted.
    	Message message = new Message();
    	message.what = 1;
    	message.obj = view;
    	fragment.handler.sendMessage(message);
	}
};
