/*
 * Stores string values under integer keys as SyncRecord rows through CurrentInfoFacade, with the
 * key in parentId and the value in title. saveEntry looks the key up first, then either inserts a
 * new row or updates the existing row's title and time, so saving the same key twice updates
 * rather than inserts again.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.facade.CurrentInfoFacade;
import com.garmetia.personalstat.model.SyncRecord;

public final class ConfigStore {
	public ConfigStore() {

	}

	public static SyncRecord getEntry(int key, Context context) {
		CurrentInfoFacade facade = new CurrentInfoFacade(context);
		SyncRecord record = facade.findById(key);
		facade.clear();

		return record;
	}

	public static void saveEntry(Context context, int key, String value) {
		SyncRecord record = getEntry(key, context);
		CurrentInfoFacade facade = new CurrentInfoFacade(context);

		try {
			if (record == null) {
				record = new SyncRecord();
				record.setParentId(key);
				record.setTitle(value);
				record.setUpdateTime(System.currentTimeMillis());
				facade.save(record);
			} else {
				record.setTitle(value);
				record.setUpdateTime(System.currentTimeMillis());
				facade.update(record);
			}
			facade.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
