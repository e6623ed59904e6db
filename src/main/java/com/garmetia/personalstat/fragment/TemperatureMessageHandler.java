/*
 * Redraws the current-temperature view on the handler's thread whenever a message arrives with a
 * View in obj. The what code is ignored, and exceptions are printed and swallowed.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TemperatureMessageHandler extends Handler {
	final FunctionDataTemperatureCurrentFragment fragment;

	TemperatureMessageHandler(final FunctionDataTemperatureCurrentFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try{
			View v = (View) msg.obj;
			if (v != null){
				fragment.showTemperature(v);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
