package com.garmetia.personalstat.service;

import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.stats.TemperatureTracker;

/**
 * Registers the temperature receiver again after each of its one-shot deliveries.
 */
public final class MonitorTemperatureService extends MonitorService {
	@Override
	long interval() {
		return DelayConfig.getDefaultDelay();
	}

	@Override
	void tick() {
		TemperatureTracker.registerTemperatureReceiver(this);
	}
}
