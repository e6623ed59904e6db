package com.garmetia.personalstat.service;

import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.stats.StatsAggregator;

/**
 * Adds the traffic and connection state of the last second to the day's record.
 */
public final class MonitorNetworkService extends MonitorService {
	@Override
	long interval() {
		return DelayConfig.getPollDelay();
	}

	@Override
	void tick() {
		StatsAggregator.updateStats(this);
	}
}
