/*
 * Redraws the charging fragment's views whenever any message arrives, on the thread of this
 * handler's looper, and prints any exception instead of letting it escape.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ChargingHandler extends Handler {
    final FunctionDataChargingCurrentFragment fragment;

    ChargingHandler(FunctionDataChargingCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // The view comes from the fragment, not from message.obj, and a null view skips the
            // update.
            View view = fragment.getView();

            if (view != null) {
                fragment.updateChargingViews(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
