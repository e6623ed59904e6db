package com.garmetia.personalstat.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 后台持续运行的监测电源状态的广播接收器的注册执行类
 */
public final class PowerReceiverRegistrar {
	/**
	 * Each call registers a new receiver instance, so repeated calls stack duplicate receivers.
	 * They are registered on the application context, so they outlive the calling activity.
	 * Failures are logged and ignored.
	 */
	public static void registerConnected(Context context) {
		PowerConnectedReceiver receiver = new PowerConnectedReceiver();
		try {
			context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The power-disconnected counterpart of registerConnected.
	 */
	public static void registerDisconnected(Context context) {
		PowerDisconnectedReceiver receiver = new PowerDisconnectedReceiver();
		try {
			context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
