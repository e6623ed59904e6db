package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.model.SyncRecord;

public final class ThresholdConfig {
	public ThresholdConfig() {

	}

	/**
	 * Returns 0 when key 50 has no entry.
	 */
	public static int getPrimaryThreshold(Context context) {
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
	public static int getSecondaryThreshold(Context context) {
		SyncRecord record = ConfigStore.getEntry(52, context);

		int out = 0;
		if (record != null) {
			out = Integer.parseInt(record.getTitle());
		}

		return out;
	}
}
