/*
 * Timer task that, on each run, posts a message with what 0x102 and the held view to the
 * temperature fragment's handler. The redraw itself then runs on the handler's thread.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

import java.util.TimerTask;

final class TemperatureUpdateTask extends TimerTask {
	final FunctionDataTemperatureCurrentFragment fragment;

	private final View view;

	TemperatureUpdateTask(final FunctionDataTemperatureCurrentFragment fragment, final View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void run() {
		try{
	    	Message message = new Message();
	    	message.what = 0x102;
	    	message.obj = view;
	    	fragment.handler.sendMessage(message);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
