/*
 * Each time the timer fires, posts a message with what 1 and the captured view to the day
 * fragment's handler, which moves the table rebuild off the timer thread.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

import java.util.TimerTask;

final class DayRefreshTask extends TimerTask {
    final FunctionDataDayFragment fragment;
    private final View view;

    DayRefreshTask(FunctionDataDayFragment fragment, View mainView) {
        this.fragment = fragment;
        view = mainView;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        message.obj = view;
        fragment.handler.sendMessage(message);
    }
}
