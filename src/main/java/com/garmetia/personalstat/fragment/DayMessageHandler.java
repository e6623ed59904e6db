/*
 * Completes a day stat fragment's load on the handler's thread. Given a View in msg.obj, it hides
 * the wait remark, then applies the table layout, the icons and the table text in that order. The
 * what code is not checked, and exceptions are printed and swallowed.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DayMessageHandler extends Handler {
	final FunctionStatDayFragment fragment;
	
	DayMessageHandler(final FunctionStatDayFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try{
			View view = (View) msg.obj;
			if (view != null){
				fragment.setWaitRemarkVisibility(view, false);
				
				fragment.applyTableLayout(view);
				fragment.bindIcons(view);
				fragment.bindTableText(view);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
