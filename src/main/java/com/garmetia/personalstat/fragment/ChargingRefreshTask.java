/*
 * Each time the timer fires, posts a message with what 1 and the captured view to the charging
 * fragment's handler, so the redraw runs on the handler's thread rather than on the timer thread.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

import java.util.TimerTask;

final class ChargingRefreshTask extends TimerTask {
    final FunctionDataChargingCurrentFragment fragment;
    private final View view;

    ChargingRefreshTask(FunctionDataChargingCurrentFragment fragment, View mainView) {
        this.fragment = fragment;
        view = mainView;
    }

    @Override
    public final void run() {
        try {
            Message message = new Message();
            message.what = 1;
            message.obj = view;
            // chargingHandler must be set before the timer starts; a failure while sending is
            // printed and the run ends.
            fragment.chargingHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
