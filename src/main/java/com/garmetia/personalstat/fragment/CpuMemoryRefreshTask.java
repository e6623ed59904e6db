/*
 * Each time the timer fires, posts a message with what 1 and the captured view to the CPU/memory
 * fragment's cpuHandler, which moves the core redraw off the timer thread.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

import java.util.TimerTask;

final class CpuMemoryRefreshTask extends TimerTask {
    final FunctionDataCPUMemoryCurrentFragment fragment;
    private final View view;

    CpuMemoryRefreshTask(FunctionDataCPUMemoryCurrentFragment fragment, View mainView) {
        this.fragment = fragment;
        view = mainView;
    }

    @Override
    public final void run() {
        try {
            Message message = new Message();
            message.what = 1;
            message.obj = view;
            // cpuHandler must exist before the first run; any exception from sending is printed
            // and that run ends.
            fragment.cpuHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
