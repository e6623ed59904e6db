/*
 * Calls SystemMonitor.recordStats with this service as Context on each MonitorService tick.
 */
package com.garmetia.personalstat.service;

import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.stats.SystemMonitor;

/**
 * Takes one SystemMonitor sample every long delay.
 */
public final class MonitorCPUMemoryService extends MonitorService {
	@Override
	long interval() {
		// interval() is read again at each reschedule, so a changed longDelay applies from the
		// next tick.
		return DelayConfig.longDelay;
	}

	@Override
	void tick() {
		SystemMonitor.recordStats(this);
	}
}
