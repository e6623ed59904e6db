/*
 * Reads the text stored under an integer key through CategoryTagFacade, returning null if the
 * lookup throws.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.facade.CategoryTagFacade;

public final class SettingReader {
	public SettingReader() {

	}

	public static String readSetting(Context context, int key) {
		String out = null;

		try {
			CategoryTagFacade facade = new CategoryTagFacade(context);
			out = facade.getText(key);
			facade.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return out;
	}

}
