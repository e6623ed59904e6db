package com.garmetia.personalstat.broadcast;

import android.content.Context;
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
	public static void register(Context context) {
		PowerConnectedReceiver filter = new PowerConnectedReceiver();
		try {
			context.getApplicationContext().registerReceiver(filter, new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The power-disconnected counterpart of register.
	 */
	public static void schedule(Context context) {
		PowerDisconnectedReceiver filter = new PowerDisconnectedReceiver();
		try {
			context.getApplicationContext().registerReceiver(filter, new IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
