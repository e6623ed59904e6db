package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.model.SyncRecord;

/**
 * The battery level (entry 50) and plugged state (entry 52) last stored by
 * UsageTracker.updateBatteryState.
 */
public final class StoredBatteryState {
	public StoredBatteryState() {

	}

	/**
	 * Returns 0 when key 50 has no entry.
	 */
	public static int getLevel(Context context) {
		SyncRecord record = ConfigStore.getEntry(50, context);

		int out = 0;
		if (record != null) {
			// parseInt throws NumberFormatException if the stored text is not an integer.
			out = Integer.parseInt(record.getTitle());
		}
		return out;
	}

	/**
	 * Returns 0 when key 52 has no entry.
	 */
	public static int getPlugged(Context context) {
		SyncRecord record = ConfigStore.getEntry(52, context);

		int out = 0;
		if (record != null) {
			out = Integer.parseInt(record.getTitle());
		}

		return out;
	}
}
