package com.garmetia.personalstat.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmetia.personalstat.model.LevelRecord;

/**
 * Receives battery state broadcasts and records the battery temperature.
 */
final class TemperatureReceiver extends BroadcastReceiver {
    /**
     * Stores one data_temperature sample: plugged state, temperature in degrees and the seconds
     * since the previous sample, merged by TemperatureTracker into the latest row when nothing
     * changed.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Removed on each delivery like BatteryReceiver; registerTemperatureReceiver registers
            // again and the sticky broadcast delivers the current state at once.
            context.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The extra is in tenths of a degree: 315 is 31.5.
            int temperature = intent.getIntExtra("temperature", 0);
            int plugged = intent.getIntExtra("plugged", 0);
            long now = System.currentTimeMillis();
            // The first sample in the process covers no time yet.
            int seconds = TemperatureTracker.lastSyncTime > 0L ? (int) ((now - TemperatureTracker.lastSyncTime) / 1000L) : 0;
            TemperatureTracker.lastSyncTime = now;
            LevelRecord record = new LevelRecord();
            record.setTimestamp(Long.valueOf(now));
            record.setPlugged(Integer.valueOf(plugged));
            record.setTemperature(temperature / 10.0d);
            record.setSeconds(Integer.valueOf(seconds));
            TemperatureTracker.saveOrMergeRecord(context, record);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TemperatureTracker.needsRegister = true;
    }
}
