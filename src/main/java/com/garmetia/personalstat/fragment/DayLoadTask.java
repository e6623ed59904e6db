/*
 * Runs the background part of a day stat fragment's load. It builds the stat table for the
 * function id, shows the wait remark and hides the tables. It then waits one second unless isInit
 * is set and posts message 1 with the view to the fragment's handler.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

final class DayLoadTask implements Runnable {
	final FunctionStatDayFragment fragment;
	
	private final View view;

	DayLoadTask(final FunctionStatDayFragment fragment, final View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void run() {
		fragment.statTable = fragment.buildTable(fragment.functionId);
		try{
			fragment.setWaitRemarkVisibility(view, true);
			FunctionStatDayFragment.setTableVisibility(view, false, true);
			FunctionStatDayFragment.setThirdTableVisibility(view, false);
		} catch (Exception e){
			e.printStackTrace();
		}
		
		if (!fragment.isInit){
			try{
				Thread.sleep(1000);
			} catch (InterruptedException e){
				e.printStackTrace();
			}
		}
		
		// The message is posted even when the visibility calls failed or the sleep was
		// interrupted.
		Message message = new Message();
		message.what = 1;
		message.obj = view;
		fragment.handler.sendMessage(message);
	}
};
