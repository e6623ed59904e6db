/*
 * Click listener that starts UserLoginActivity from SwjTestActivity on every click, using an
 * explicit Intent without extras and with no preceding check.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

final class SwjTestLoginClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestLoginClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.startActivity(new Intent(this.activity, UserLoginActivity.class));
    }
}
