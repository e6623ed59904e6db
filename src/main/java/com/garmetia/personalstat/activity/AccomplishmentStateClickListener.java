/*
 * Click listener that starts AccomplishmentStateActivity from SwjTestActivity only when
 * NetworkUtil.isNetworkAvailable returns true for that activity.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.util.NetworkUtil;

final class AccomplishmentStateClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    AccomplishmentStateClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        // Without a network the click is silently ignored: no message or dialog is shown.
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
        } else {
            this.activity.startActivity(new Intent(this.activity, AccomplishmentStateActivity.class));
        }
    }
}
