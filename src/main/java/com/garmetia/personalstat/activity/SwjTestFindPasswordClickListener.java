/*
 * Click listener whose every click starts UserFindPasswdActivity from SwjTestActivity with an
 * explicit Intent that carries no extras and checks nothing first.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

final class SwjTestFindPasswordClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestFindPasswordClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.startActivity(new Intent(this.activity, UserFindPasswdActivity.class));
    }
}
