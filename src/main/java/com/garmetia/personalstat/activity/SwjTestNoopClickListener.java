/*
 * Click listener whose onClick is empty; it keeps the SwjTestActivity reference it was given
 * without using it.
 */
package com.garmetia.personalstat.activity;

import android.view.View;

final class SwjTestNoopClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestNoopClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
    }
}
