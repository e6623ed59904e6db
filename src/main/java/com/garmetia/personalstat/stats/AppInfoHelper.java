/*
 * Looks up an installed package's icon and label through PackageManager, returning null for either
 * when the package isn't found. It also builds a PageItem from a package name, its count summary,
 * section and position.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.garmetia.personalstat.model.CountSummary;
import com.garmetia.personalstat.model.PageItem;
import com.garmetia.personalstat.model.SectionGroup;

public final class AppInfoHelper {
	public AppInfoHelper() {

	}

	public static Drawable getAppIcon(Context context, String packageName) {
		Drawable icon = null;
		PackageManager pm = context.getPackageManager();
		try {
			icon = pm.getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	public static PageItem newAppInfo(String packageName, CountSummary summary, SectionGroup section, int position) {
		return new PageItem(packageName, summary, section, position);
	}

	public static String getAppLabel(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai;
		String label = null;
		try {
			// GET_META_DATA only widens what ApplicationInfo carries; the label itself comes from
			// getApplicationLabel on that info.
			ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			label = pm.getApplicationLabel(ai).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return label;
	}
}
