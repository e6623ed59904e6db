/*
 * Reports whether config entry 71 exists and its title is exactly "1"; a missing entry gives
 * false.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.model.SyncRecord;

public final class FeatureCheck {
	public static boolean isFeatureEnabled(Context ctx) {
		SyncRecord config = ConfigStore.getEntry(71, ctx);
		
		if (config != null) {
			if (config.getTitle().equals("1")) {
				return true;
			}
		}
		
		return false;
	}
}
