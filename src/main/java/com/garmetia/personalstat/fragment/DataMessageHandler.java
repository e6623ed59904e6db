/*
 * Completes a data stat fragment's load on the handler's thread. Given a View in msg.obj, it hides
 * the wait remark, then sets the titles and binds the data in that order. The what code is not
 * checked, and exceptions are printed and swallowed.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DataMessageHandler extends Handler {
	final FunctionStatDataFragment fragment;
	
	DataMessageHandler(final FunctionStatDataFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try{
			View view = (View) msg.obj;
			if (view != null){
				fragment.setWaitRemarkVisibility(view, false);
				
				fragment.initTitles(view);
				fragment.bindData(view);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
};
