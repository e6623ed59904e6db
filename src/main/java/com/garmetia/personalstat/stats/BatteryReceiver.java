/*
 * Handles one battery broadcast per registration: it unregisters itself, stores the charge percent
 * and plugged state in PreferenceStore, and on the first broadcast after startup flushes a charge
 * timing that is still pending, recording it as a stop. It then hands the raw extras to
 * UsageTracker.updateBatteryState. When the device is plugged in but no timing is running, it
 * starts a delayed check. Setting UsageTracker.needsRegister at the end lets
 * registerBatteryReceiver add a fresh receiver next time.
 */
package com.garmetia.personalstat.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmetia.personalstat.model.ChargingEvent;
import com.garmetia.personalstat.util.PreferenceStore;

/**
 * Receives battery state broadcasts.
 */
final class BatteryReceiver extends BroadcastReceiver {
    /**
     * Receives battery state changes and logs charge activity.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        int percent = -1;
        try {
            context.unregisterReceiver(this);
        } catch (Exception unregisterErr) {
            try {
                unregisterErr.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            int status = intent.getIntExtra("status", 0);
            int plugged = intent.getIntExtra("plugged", 0);
            ChargingEvent.flagIndex = plugged;
            PreferenceStore store = new PreferenceStore(context);
            if (level >= 0 && scale > 0) {
                // Stays -1 when level or scale is missing or scale is 0; e.g. level 45 of scale 50
                // gives 4500 / 50 = 90.
                percent = (level * 100) / scale;
            }
            store.setBatteryPercent(percent);
            store.setPlugged(plugged);
            if (UsageTracker.syncPending) {
                PreferenceStore store2 = new PreferenceStore(context);
                if (store2.getTimestamp() > 0L) {
                    PreferenceStore store3 = new PreferenceStore(context);
                    long startTime = store3.getStartTime();
                    long endTime = store3.getEndTime();
                    // The start is capped at the end time, so the flushed span never runs past it.
                    if (startTime >= endTime) {
                        startTime = endTime;
                    }
                    if (startTime > 0) {
                        // Whole seconds from the stored timestamp; e.g. a stamp of 1,000,000 ms
                        // and a start of 1,090,500 ms give 90 s.
                        int seconds = (int) ((startTime - store2.getTimestamp().longValue()) / 1000);
                        UsageTracker.recordUsage(context, 0, seconds);
                        // Clearing both the preference and config entry 54 marks the timing as
                        // ended, which is what handleChargeState checks too.
                        store2.setTimestamp(Long.valueOf(0L));
                        ConfigStore.saveEntry(context,
                                54, "0");
                    }
                }
                UsageTracker.syncPending = false;
            }
            // After the flush, so that a start recorded here is not taken for one left over.
            UsageTracker.updateBatteryState(context, level, status, plugged);
            if (plugged != 0 && store.getTimestamp() <= 0L) {
                UsageTracker.startDelayedCheck(context, 1);
            }
            UsageTracker.needsRegister = true;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
