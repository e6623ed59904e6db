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
    	Message message = new Message();
    	message.what = 1;
    	message.obj = view;
    	fragment.handler.sendMessage(message);
	}
};
