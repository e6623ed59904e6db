package com.garmetia.personalstat.service;

import com.garmetia.personalstat.common.DelayConfig;

/**
 * Starts again any other monitor that is no longer running.
 */
public final class MonitorControlService extends MonitorService {
	@Override
	long interval() {
		return DelayConfig.getRetryDelay();
	}

	@Override
	void tick() {
		startStopped(0, 1, 2, 3, 4, 5);
	}
}
