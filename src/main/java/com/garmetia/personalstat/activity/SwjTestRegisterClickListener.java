/*
 * Click listener whose every click starts UserRegisterActivity from SwjTestActivity with a plain
 * explicit Intent that carries no extras and checks nothing first.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

final class SwjTestRegisterClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestRegisterClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.startActivity(new Intent(this.activity, UserRegisterActivity.class));
    }
}
