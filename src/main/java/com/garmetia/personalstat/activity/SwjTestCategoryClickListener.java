/*
 * Click listener that builds a one-element date list holding DateUtils2.getCurrentDate and passes
 * it, with the activity and 0, to UsageQuery.buildUsageList. It then builds content with
 * AppRunTableBuilder.buildContent and hands that string, with the activity, to
 * AppRunTableBuilder.handleContent.
 */
package com.garmetia.personalstat.activity;

import android.view.View;

import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.stats.AppRunTableBuilder;
import com.garmetia.personalstat.stats.UsageQuery;

import java.util.ArrayList;
import java.util.Date;

final class SwjTestCategoryClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestCategoryClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        // A raw ArrayList, so element types are not checked by the compiler here.
        ArrayList dates = new ArrayList();
        Date today = DateUtils2.getCurrentDate();
        dates.add(today);
        ArrayList usages = UsageQuery.buildUsageList(this.activity, 0, dates);
        for (int i = 0; i < usages.size(); i++) {
        }
        String content = AppRunTableBuilder.buildContent(this.activity);
        AppRunTableBuilder.handleContent(content, this.activity);
    }
}
