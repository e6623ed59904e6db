package com.garmetia.personalstat.service;

import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.stats.UsageTracker;

/**
 * Registers the battery receiver again after each of its one-shot deliveries.
 */
public final class MonitorChargingService extends MonitorService {
	@Override
	long interval() {
		return DelayConfig.getDefaultDelay();
	}

	@Override
	void tick() {
		UsageTracker.registerBatteryReceiver(this);
	}
}
