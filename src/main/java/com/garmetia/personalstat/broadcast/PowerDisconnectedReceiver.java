package com.garmetia.personalstat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmetia.personalstat.stats.UsageTracker;

/**
 * 后台持续运行的监测电源状态的广播接收器（电源断开器）
 */
final class PowerDisconnectedReceiver extends BroadcastReceiver {
	/**
	 * Hands off to UsageTracker.registerBatteryReceiver, as the connected receiver does, so that the
	 * battery receiver records the stop. Exceptions are logged and dropped.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			UsageTracker.registerBatteryReceiver(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
