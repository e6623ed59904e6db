/*
 * Redraws the network fragment's views on the handler's thread, using the view carried in each
 * message's obj.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class NetworkHandler extends Handler {
    final FunctionDataNetworkCurrentFragment fragment;

    NetworkHandler(FunctionDataNetworkCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // The what code is not checked; a null obj is skipped, and an obj that is not a View
            // throws and is caught and printed.
            View view = (View) message.obj;
            if (view != null) {
                fragment.updateViews(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
