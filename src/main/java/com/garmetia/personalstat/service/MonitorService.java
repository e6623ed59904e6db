package com.garmetia.personalstat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.garmetia.personalstat.model.MonitorServices;
import com.garmetia.personalstat.stats.ServiceUtil;

/**
 * Base of the monitor services: from onCreate until onDestroy, tick() runs on the main thread
 * every interval() milliseconds. A started monitor stays until stopped (START_STICKY).
 */
abstract class MonitorService extends Service {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tickTask = new Runnable() {
		@Override
		public void run() {
			// A failing sample is logged and the next one still runs.
			try {
				tick();
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.postDelayed(this, interval());
		}
	};

	abstract long interval();

	abstract void tick();

	/**
	 * Starts every monitor in MonitorServices whose index is listed and that
	 * ServiceUtil.isServiceRunning does not find.
	 */
	final void startStopped(int... serviceIds) {
		for (int id : serviceIds) {
			if (!ServiceUtil.isServiceRunning(this, id)) {
				startService(new Intent(this, MonitorServices.serviceClasses[id]));
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler.post(tickTask);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(tickTask);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
