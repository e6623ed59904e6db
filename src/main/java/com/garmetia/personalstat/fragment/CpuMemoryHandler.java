/*
 * Redraws the CPU core views of the CPU/memory fragment on the handler's thread, using the view
 * carried in each message's obj.
 */
package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CpuMemoryHandler extends Handler {
    final FunctionDataCPUMemoryCurrentFragment fragment;

    CpuMemoryHandler(FunctionDataCPUMemoryCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // The what code is never checked; a null obj is skipped, and an obj that is not a View
            // throws here and is caught and printed.
            View view = (View) message.obj;
            if (view != null) {
                fragment.updateCpuCoreViews(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
