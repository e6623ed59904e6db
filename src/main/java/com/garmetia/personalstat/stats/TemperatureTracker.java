package com.garmetia.personalstat.stats;

import android.content.Context;
import android.content.IntentFilter;

import com.garmetia.personalstat.facade.TemperatureFacade;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.model.LevelRecord;

import java.util.List;

/**
 * Manages the battery temperature records and their receiver.
 */
public final class TemperatureTracker {
    static boolean needsRegister = true;
    static long lastSyncTime = 0;
    private static boolean enabled = true;

    /**
     * Loads the temperature records of the day daysAgo days back.
     */
    public static List loadTemperatureRecords(Context context, int daysAgo) {
        List list = null;
        try {
            TemperatureFacade facade = new TemperatureFacade(context);
            list = facade.listByDay(daysAgo);
            facade.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Registers the temperature receiver.
     */
    public static void registerTemperatureReceiver(Context context) {
        TemperatureReceiver receiver = new TemperatureReceiver();
        try {
            // This flag is separate from UsageTracker's, so both receivers can be registered at
            // once.
            if (needsRegister) {
                context.registerReceiver(receiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                needsRegister = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a temperature record, or adds its seconds to the latest record when both match.
     */
    static void saveOrMergeRecord(Context context, LevelRecord record) {
        try {
            TemperatureFacade facade = new TemperatureFacade(context);
            LevelRecord last = facade.getLast();
            // The first record is saved as is. Later records are merged into the latest one only
            // when that one has a positive id, the same period, the same plugged state and the
            // same temperature, and are appended otherwise.
            if (last == null) {
                facade.save(record);
            } else if (last.getId().intValue() > 0
                    && DateUtils2.isSamePeriod(last.getTimestamp().longValue(), record.getTimestamp().longValue())
                    && last.getPlugged().intValue() == record.getPlugged().intValue()
                    && last.getTemperature() == record.getTemperature()) {
                // On a merge only the seconds are summed, and the incoming record itself
                // is not stored.
                last.setSeconds(Integer.valueOf(last.getSeconds().intValue() + record.getSeconds().intValue()));
                facade.update(last);
            } else {
                facade.save(record);
            }
            facade.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the latest temperature.
     */
    public static double getLatestTemperature(Context context) {
        try {
            TemperatureFacade facade = new TemperatureFacade(context);
            LevelRecord record = facade.getLast();
            facade.clear();
            if (record != null) {
                return record.getTemperature();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0.0 when there are no records or the query fails, indistinguishable from a stored ratio
        // of 0.
        return 0.0d;
    }
}
