package com.garmetia.personalstat.service;

import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.util.PreferenceStore;

/**
 * Writes the two alive marks in turn, so ServiceUtil.resolveTime can tell when the
 * monitors last ran, and keeps the control service running.
 */
public final class MonitorAliveService extends MonitorService {
	private boolean markA = true;

	@Override
	long interval() {
		return DelayConfig.getDefaultDelay();
	}

	@Override
	void tick() {
		PreferenceStore store = new PreferenceStore(this);
		if (markA) {
			store.setTimeA(System.currentTimeMillis());
		} else {
			store.setTimeB(System.currentTimeMillis());
		}
		markA = !markA;
		startStopped(6);
	}
}
