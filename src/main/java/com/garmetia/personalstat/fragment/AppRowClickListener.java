/*
 * Handles taps on the fragment's five app rows. The tapped view id picks a slot in
 * TableConfig.descendingKeys, and that value indexes the fragment's static sortedApps list. The
 * selected RankedItem's group then drives an AppCategoryListShowActivity launch, with a bundle
 * holding a title, the fragment's sortMode, today's date and the group as "tag". descendingKeys
 * and sortedApps are static state filled elsewhere, so they must be populated and consistent
 * before any row is tapped.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.AppCategoryListShowActivity;
import com.garmetia.personalstat.model.RankedItem;
import com.garmetia.personalstat.model.TableConfig;
import com.garmetia.personalstat.stats.SettingReader;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

final class AppRowClickListener implements View.OnClickListener {
    /**
     * The fragment supplies both the Activity used as the Intent's context and the startActivity
     * call.
     */
    final FunctionDataSortAppRunCurrentFragment fragment;

    AppRowClickListener(FunctionDataSortAppRunCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int appIndex = -1;
        // Row N uses descendingKeys[N-1] as the index into sortedApps. An unmatched view id leaves
        // appIndex at -1.
        switch (view.getId()) {
            // For example, row3 maps to descendingKeys[2], and that value is the position read
            // from sortedApps below.
            case R.id.fragment_function_data_app_information_row1:
                appIndex = TableConfig.descendingKeys[0];
                break;
            case R.id.fragment_function_data_app_information_row2:
                appIndex = TableConfig.descendingKeys[1];
                break;
            case R.id.fragment_function_data_app_information_row3:
                appIndex = TableConfig.descendingKeys[2];
                break;
            case R.id.fragment_function_data_app_information_row4:
                appIndex = TableConfig.descendingKeys[3];
                break;
            case R.id.fragment_function_data_app_information_row5:
                appIndex = TableConfig.descendingKeys[4];
        }

        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), AppCategoryListShowActivity.class);
        // select_dates is a one-element list holding only the current date from DateUtils2.
        ArrayList selectDates = new ArrayList();
        selectDates.add(DateUtils2.getCurrentDate());
        Bundle bundle = new Bundle();
        // The title is whatever SettingReader returns for the selected item's group; the same
        // group number is sent again as the int "tag".
        bundle.putString("title", SettingReader.readSetting(fragment.getActivity(), ((RankedItem) FunctionDataSortAppRunCurrentFragment.sortedApps.get(appIndex)).getGroup()));
        // sortMode is read from the fragment's static field when the tap happens, not when the
        // listener is built.
        bundle.putInt("mode", FunctionDataSortAppRunCurrentFragment.sortMode);
        bundle.putSerializable("select_dates", selectDates);
        bundle.putInt("tag", ((RankedItem) FunctionDataSortAppRunCurrentFragment.sortedApps.get(appIndex)).getGroup());
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
