/*
 * Runs the background part of a data stat fragment's load. It builds the stat model for the
 * fragment's function id, shows the wait remark and hides the second and third tables. It then
 * waits one second unless isInit is set and posts message 1 carrying the view to the fragment's
 * handler, which fills in the view.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

final class DataLoadTask implements Runnable {
	final FunctionStatDataFragment fragment;

	private final View view;

	DataLoadTask(final FunctionStatDataFragment fragment, final View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void run() {
		this.fragment.statModel = fragment.buildModel(fragment.functionId);
		
		try{
			// The visibility calls are wrapped on their own so that a failure there still lets the
			// message go out.
			fragment.setWaitRemarkVisibility(view, true);
			FunctionStatDataFragment.setTable2Visibility(view, false);
			FunctionStatDataFragment.setTable3Visibility(view, false);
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
		
		// The message is sent even if the sleep was interrupted.
		Message message = new Message();
		message.what = 1;
		message.obj = view;
		fragment.handler.sendMessage(message);
	}
};
