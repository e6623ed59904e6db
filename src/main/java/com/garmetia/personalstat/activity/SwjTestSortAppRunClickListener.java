/*
 * Click listener that opens the Intent given at construction with "function" = 6, but only in one
 * of two cases. Either PreferenceStore marks category data as present, or all three local category
 * tables exist. Otherwise it shows a toast asking the user to install the category database first.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.PreferenceStore;

final class SwjTestSortAppRunClickListener implements View.OnClickListener {
    final SwjTestActivity activity;
    private final Intent intent;

    SwjTestSortAppRunClickListener(SwjTestActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View paramView) {
        try {
            PreferenceStore preferenceStore = new PreferenceStore(activity);
            // Constructed before the tableExists calls, as in DatabaseInstallThread; the instance
            // itself is not kept.
            new PersonalStatDatabase(activity);
            // 未标记已有分类数据时，三张分类表缺一不可
            if (!preferenceStore.hasCategoryData()
                    && (!PersonalStatDatabase.tableExists("app_category_names_local")
                    || !PersonalStatDatabase.tableExists("app_category_relation_local")
                    || !PersonalStatDatabase.tableExists("app_category_tags_local"))) {
                // Example: flag unset, names and relation tables present, tags table missing, so
                // this toast shows. With the flag set, && short-circuits and no tableExists call
                // runs at all.
                AppUtils.showToast(this.activity, "请首先安装分类数据库");
            } else {
                Bundle extras = new Bundle();
                extras.putInt("function", 6);
                this.intent.putExtras(extras);
                this.activity.startActivity(this.intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
