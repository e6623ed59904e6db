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
        ArrayList localArrayList = new ArrayList();
        Date strDate = DateUtils2.getCurrentDate();
        // Single-entry date list, so the usage query covers only the current date.
        localArrayList.add(strDate);
        ArrayList localArrayList2 = UsageQuery.buildUsageList(this.activity, 0, localArrayList);
        for (int i = 0; i < localArrayList2.size(); i++) {
        }
        // The content is built from the activity and handed straight to handleContent.
        String str = AppRunTableBuilder.buildContent(this.activity);
        AppRunTableBuilder.handleContent(str, this.activity);
    }
}
