/*
 * Click listener for SwjTestActivity: every click starts AccomplishmentReciveScoreActivity with an
 * explicit Intent that carries no extras, with no network check or other condition first.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

final class AccomplishmentReceiveClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    AccomplishmentReceiveClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.startActivity(new Intent(this.activity, AccomplishmentReciveScoreActivity.class));
    }
}
