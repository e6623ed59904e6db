/*
 * Reacts to taps on rows of a function stat fragment's app list, branching on the fragment's
 * function code. For function 1 it rebuilds the usage list from the fragment's current dates, mode
 * and tag, filters it to installed apps, picks the tapped record by position and opens a dialog
 * for that package. For function 6 it reads the tapped RankedItem straight from the adapter and
 * opens the category list screen for its group. The fragment's selectDates, mode and tag are read
 * at tap time, so they must still describe what the list shows.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garmetia.personalstat.activity.AppCategoryListShowActivity;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.RankedItem;
import com.garmetia.personalstat.model.SectionGroup;
import com.garmetia.personalstat.stats.AppUsageStats;
import com.garmetia.personalstat.stats.AppUsageSummary;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.SettingReader;

import java.util.ArrayList;

final class AppListItemClickListener implements AdapterView.OnItemClickListener {
	final FunctionStatAppListViewFragment fragment;

	private final ListView listView;

	AppListItemClickListener(final FunctionStatAppListViewFragment fragment, final ListView listView) {
		super();
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		SectionGroup sectionGroup;

		// Function codes other than 1 and 6 leave the tap without effect.
		switch (this.fragment.function) {
		case 1:
			// At least two selected dates are needed. With zero or one, a toast shows the first
			// placeholder message and no dialog opens.
			if (1 < this.fragment.selectDates.size()){
				ArrayList<AppRunRecord> list;
				// A positive tag sorts the usage within that tag, and a tag of zero or less takes
				// the overall ranked list instead.
				if (this.fragment.tag > 0) {
					list = AppUsageStats.getSortedUsage(this.fragment.getActivity(), this.fragment.mode, this.fragment.selectDates, this.fragment.tag);
				} else {
					list = AppUsageStats.getRankedList(this.fragment.getActivity(), this.fragment.selectDates, this.fragment.mode);
				}
				// The rows show the installed apps only, so the position counts among those.
				list = AppUsageSummary.filterInstalledRecords(this.fragment.getActivity(), list);
				// The position indexes this filtered list, so it only matches the tapped row when
				// the same dates, mode and tag built the adapter's rows.
				AppRunRecord appRunRecord = list.get(position);
				if (appRunRecord != null){
					String title = appRunRecord.getPackageName();
					// The group carries the package name as its title, the selected dates as its
					// items and the mode in its count field, and dialog type 2 is built from it.
					sectionGroup = new SectionGroup();
					sectionGroup.setTitle(title);
					sectionGroup.setItems(this.fragment.selectDates);
					sectionGroup.setCount(this.fragment.mode);
					// The dialog is stored in the fragment's selectionDialog field as well as
					// being shown.
					this.fragment.selectionDialog = DialogFactory.createDialog(this.fragment.getActivity(), null, null, sectionGroup, 2);
					this.fragment.selectionDialog.show();
				}
			} else {
				AppUtils.showToast(this.fragment.getActivity(), AppRunRecord.placeholderMessages[0]);
			}
			break;
		case 6:
			Intent intent = new Intent();
			intent.setClass(this.fragment.getActivity(), AppCategoryListShowActivity.class);
			Bundle bundle = new Bundle();
			// Here the tapped row comes directly from the adapter, and its group number serves as
			// both the settings key for the title and the tag passed on.
			RankedItem rankedItem = (RankedItem)this.listView.getAdapter().getItem(position);
			String title = SettingReader.readSetting(this.fragment.getActivity(), rankedItem.getGroup());
			// The next screen receives title, mode, select_dates and tag under these keys.
			bundle.putString("title", title);
			bundle.putInt("mode", fragment.mode);
			bundle.putSerializable("select_dates", fragment.selectDates);
			bundle.putInt("tag", rankedItem.getGroup());
			intent.putExtras(bundle);
			fragment.startActivity(intent);
			break;
		}
	}
};
