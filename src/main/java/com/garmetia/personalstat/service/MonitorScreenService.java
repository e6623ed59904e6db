package com.garmetia.personalstat.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.facade.AppRunFacade;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.List;

/**
 * Records screen on, off and unlock while it runs, and while the screen is on adds each second
 * to the day's data_app_run row of the app in the foreground, counting a run each time that app
 * comes to the front.
 */
public final class MonitorScreenService extends MonitorService {
	private final ScreenStateReceiver receiver = new ScreenStateReceiver();
	private String lastPackage;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	long interval() {
		return DelayConfig.getPollDelay();
	}

	@Override
	void tick() {
		String packageName = null;
		if (((PowerManager) getSystemService(Context.POWER_SERVICE)).isInteractive()) {
			packageName = foregroundPackage();
		}
		if (packageName != null) {
			long now = System.currentTimeMillis();
			// Rows are keyed by the start of the day, as AppRunFacade's readers look them up.
			long day = DateUtils2.getDayStart(now);
			int seconds = (int) (interval() / 1000);
			AppRunFacade facade = new AppRunFacade(this);
			AppRunRecord record = facade.findByKeyAndName(day, packageName);
			if (record == null) {
				record = new AppRunRecord();
				record.setDate(Long.valueOf(day));
				record.setPackageName(packageName);
				record.setRunTimes(Integer.valueOf(1));
				record.setRunSeconds(Integer.valueOf(seconds));
				record.setFirstTime(Long.valueOf(now));
				record.setLastTime(Long.valueOf(now));
				facade.save(record);
			} else {
				if (!packageName.equals(lastPackage)) {
					record.setRunTimes(Integer.valueOf(record.getRunTimes().intValue() + 1));
				}
				record.setRunSeconds(Integer.valueOf(record.getRunSeconds().intValue() + seconds));
				record.setLastTime(Long.valueOf(now));
				facade.update(record);
			}
			facade.clear();
		}
		lastPackage = packageName;
	}

	/**
	 * The package of the first process the system reports in the foreground, or null.
	 */
	private String foregroundPackage() {
		List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getSystemService(
				Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& process.pkgList != null && process.pkgList.length > 0) {
					return process.pkgList[0];
				}
			}
		}
		return null;
	}
}
