/*
 * Each time the timer fires, posts a message with what 1 and the captured view to the network
 * fragment's handler, so the redraw runs on the handler's thread.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

import java.util.TimerTask;

final class NetworkRefreshTask extends TimerTask {
    final FunctionDataNetworkCurrentFragment fragment;
    private final View view;

    NetworkRefreshTask(FunctionDataNetworkCurrentFragment fragment, View mainView) {
        this.fragment = fragment;
        view = mainView;
    }

    @Override
    public final void run() {
        try {
            Message message = new Message();
            message.what = 1;
            message.obj = view;
            // The handler must be set before the timer starts; a send failure is printed and the
            // run ends.
            fragment.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
