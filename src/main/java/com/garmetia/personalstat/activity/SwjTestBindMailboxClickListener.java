/*
 * Click listener whose every click starts UserBindingMailboxActivity from SwjTestActivity with a
 * plain explicit Intent that carries no extras and checks nothing first.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

final class SwjTestBindMailboxClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestBindMailboxClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.startActivity(new Intent(this.activity, UserBindingMailboxActivity.class));
    }
}
