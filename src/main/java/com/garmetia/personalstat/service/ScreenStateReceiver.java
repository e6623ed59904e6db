/*
 * Registered and unregistered by MonitorScreenService, this receiver turns each screen broadcast
 * into a RecordManager call with the receiving Context.
 */
package com.garmetia.personalstat.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmetia.personalstat.stats.RecordManager;

/**
 * Screen on, off and unlock go to data_screen_state as behaviour 1, 0 and 2.
 */
final class ScreenStateReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Calling equals on the constant means a null action matches no branch and is ignored.
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			RecordManager.recordScreenOn(context);
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			RecordManager.recordScreenOff(context);
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			RecordManager.recordUnlock(context);
		}
	}
}
