package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.util.NetworkUtil;

final class AccomplishmentStateClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    AccomplishmentStateClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        boolean bool = NetworkUtil.isNetworkAvailable(this.activity);
        // Without network the app's no-network message shows. Otherwise
        // AccomplishmentStateActivity opens.
        if (!bool) {
            DialogFactory.createDialog(this.activity, AchievementUtil.getTitleFromTable(this.activity, 0), null, null, 0).show();
        } else {
            this.activity.startActivity(new Intent(this.activity, AccomplishmentStateActivity.class));
        }
    }
}
