/*
 * Waits a short delay in a background thread and then records a charge entry holding the result of
 * UsageTracker.handleChargeState for its mode.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.util.PreferenceStore;

/**
 * Runs a delayed charge check in a separate thread.
 */
final class DelayedCheckTask implements Runnable {
    private final Context appContext;
    private final int mode;

    DelayedCheckTask(Context context, int mode) {
        this.appContext = context;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(DelayConfig.getShortDelay());
        } catch (InterruptedException e) {
            // An interrupt only shortens the wait; the check still runs.
            e.printStackTrace();
        }
        PreferenceStore storeRef = new PreferenceStore(appContext);
        // Mode 0 always records; other modes record only when no timing has been started in the
        // meantime.
        if (storeRef.getTimestamp() <= 0L || mode == 0) {
            UsageTracker.recordUsage(appContext, mode, UsageTracker.handleChargeState(appContext, mode));
        }
    }
}
