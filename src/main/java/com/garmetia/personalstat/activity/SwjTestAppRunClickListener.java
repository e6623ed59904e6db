/*
 * Click listener that adds the int extra "function" = 1 to the Intent given at construction and
 * starts it from SwjTestActivity; the target activity comes from that Intent.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SwjTestAppRunClickListener implements View.OnClickListener {
    final SwjTestActivity activity;
    private final Intent intent;

    SwjTestAppRunClickListener(SwjTestActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View paramView) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("function", 1);
            // putExtras writes into the held Intent object itself, so the extra stays on it after
            // the click.
            this.intent.putExtras(extras);
            this.activity.startActivity(this.intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
