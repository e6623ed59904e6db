/*
 * Opens a detail dialog for one row of the app-run list. On each tap it reads the fragment's
 * current sortMode, where 0 means the count list and any other value the time list. It takes the
 * record at the stored position from that list, with its value and the matching fragment total. It
 * then works out a whole-number percentage and packs mode, package name, value and percent into a
 * CountSummary. The dialog it shows is stored in the fragment's dialog field.
 */
package com.garmetia.personalstat.fragment;

import android.content.pm.PackageInfo;
import android.view.View;

import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.CountSummary;
import com.garmetia.personalstat.stats.DialogFactory;

final class AppRunDetailClickListener implements android.view.View.OnClickListener 
{
    AppRunDetailClickListener(FunctionDataAppRunCurrentFragment fragment, int index, PackageInfo entry) 
    {
        this.fragment = fragment;
        position = index;
        packageInfo = entry;
    }

    @Override
    public final void onClick(View view) 
    {
    	AppRunRecord appRunRecord;
        // The mode is read at tap time, not at construction, so position must be valid in
        // whichever list the mode selects at that moment.
        if (fragment.sortMode == 0) 
        { 
            appRunRecord = (AppRunRecord) fragment.countStats.get(position);
        } 
        else 
        {
            appRunRecord = (AppRunRecord) fragment.timeStats.get(position);
        }
        int value = 0;
        if (fragment.sortMode == 0) 
        {
            value = appRunRecord.getRunTimes();
        } 
        else 
        {
            value = appRunRecord.getRunSeconds();
        }
        int total;
        if (fragment.sortMode == 0) 
        {
            total = fragment.totalCount;
        } 
        else 
        {
            total = fragment.totalTime;
        }
        int mode = fragment.sortMode;
        String label = packageInfo.applicationInfo.packageName;
        int percent = 0;
        // A zero or negative total gives 0 instead of dividing by zero.
        if (total <= 0) 
        {
            percent = 0;
        } 
        else 
        {
            // Integer division truncates: a value of 30 with a total of 120 gives 25, and 1 of 3
            // gives 33.
            percent = value * 100 / total;
        }
        CountSummary summary = new CountSummary();
        summary.setCount(mode);
        summary.setLabel(label);
        summary.setTotal(value);
        summary.setMaximum(percent);
        fragment.dialog = DialogFactory.createDialog(fragment.getActivity(), null, summary, null, 1);
        fragment.dialog.show();
    }

    private final PackageInfo packageInfo;
    private final int position;
    final FunctionDataAppRunCurrentFragment fragment;
}
