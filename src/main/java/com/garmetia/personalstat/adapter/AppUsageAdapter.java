/*
 * Lists per-app usage records with the installed app's label and icon, a run count or a formatted
 * duration, and that record's share of the total over the given dates. mode picks the measure: 0
 * uses run times, 1 run seconds, and any other value shows run times but computes the percent from
 * seconds. The installed-package list is read once in the constructor, while both totals are
 * recomputed through AppRunFacade on every getView.
 */
package com.garmetia.personalstat.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.facade.AppRunFacade;
import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DurationFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AppUsageAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<AppRunRecord> items;

	private List<PackageInfo> installedPackages;

	private int mode;

	private Context context;

	private ArrayList usageDates;

	public AppUsageAdapter(final Context context, final int mode,
			final List<AppRunRecord> items, ArrayList dates) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;

		// Snapshot of installed packages taken once, with flags 0; packages installed later are
		// not in it.
		installedPackages = context.getPackageManager().getInstalledPackages(0);
		this.mode = mode;
		this.usageDates = dates;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AppUsageViewHolder holder = null;
		if (convertView != null && convertView.getTag() != null) {
			holder = (AppUsageViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(
					R.layout.adapter_function_app_listview, null);
			holder = new AppUsageViewHolder(this, convertView);
			convertView.setTag(holder);
		}

		final AppRunRecord record = items.get(position);

		String appName;
		PackageInfo installedPackageInfo = null;

		// Linear search by package name; each record must name an installed package, because the
		// label and icon below are read from the match.
		for (PackageInfo info : installedPackages) {
			if (info.packageName.equals(record.getPackageName())) {
				installedPackageInfo = info;
				break;
			}
		}

		// Both totals are summed over all dates on each row bind, each through its own
		// AppRunFacade; only the one matching mode is used below.
		double totalTimes = computeTotalUsage(context, usageDates, 0);
		double totalSeconds = computeTotalUsage(context, usageDates, 1);
		appName = installedPackageInfo.applicationInfo.loadLabel(
				context.getPackageManager()).toString();
		int data;
		switch (mode) {
		case 0:
			data = record.getRunTimes();
			break;
		case 1:
			data = record.getRunSeconds();
			break;
		default:
			data = record.getRunTimes();
			break;
		}
		double percent;
		if (mode == 0) {
			// Share of the total in percent, e.g. 30 runs out of 120 total gives 1.0*30/120*100 =
			// 25.0.
			percent = 1D * record.getRunTimes().intValue() / totalTimes * 100;
		} else {
			percent = 1D * record.getRunSeconds().intValue() / totalSeconds
					* 100;
		}
		Drawable drawable = AppUtils.getAppIcon(context, installedPackageInfo);

		holder.rankText.setText(position + 1 + "");
		holder.iconImage.setImageDrawable(drawable);
		holder.nameText.setText(appName);
		if (mode == 0) {
			holder.dataText.setText(data + "");
		} else {
			// Seconds are passed to DurationFormatter as a decimal string.
			holder.dataText.setText(DurationFormatter
					.formatDuration(data + ""));
		}
		// Shares below 1, including 0 and the NaN from 0/0, show "<1%"; anything else goes through
		// DecimalFormatter.
		holder.percentText
				.setText(percent >= 1 ? DecimalFormatter.formatDouble(percent)
						+ "%" : "<1%");

		return convertView;
	}

	/**
	 * Adds, for each Date in usageDates, the facade's count for its epoch milliseconds: countById
	 * for mode 0, countByKey for mode 1, nothing for other modes, which return 0. The facade is
	 * cleared before returning.
	 */
	private static double computeTotalUsage(final Context context,
			final ArrayList usageDates, final int mode) {
		double result = 0;
		AppRunFacade facade = new AppRunFacade(context);
		switch (mode) {
		case 0:
			for (int i = 0; i < usageDates.size(); i++) {
				result += facade
						.countById(((Date) usageDates.get(i)).getTime());
			}
			break;
		case 1:
			for (int i = 0; i < usageDates.size(); i++) {
				result += facade.countByKey(((Date) usageDates.get(i))
						.getTime());
			}
			break;
		default:
			break;
		}
		facade.clear();
		return result;
	}

}
