/*
 * Read-side helpers for traffic data. It offers thin formatting wrappers, the full list of daily
 * NetworkFacade rows, a speed formatter, and decoders for the network type and connection time
 * that StatsAggregator stores in ConfigStore entries 40 and 47.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.facade.NetworkFacade;
import com.garmetia.personalstat.util.ByteSizeFormatter;
import com.garmetia.personalstat.util.DurationFormatter;
import com.garmetia.personalstat.model.SyncRecord;

import java.util.List;

/**
 * Provides formatted traffic statistics and device data helpers.
 */
public final class TrafficHelper {
    /**
     * Formats a double value using ByteSizeFormatter.
     */
    public static String formatBytes(double value) {
        return ByteSizeFormatter.formatBytes(value);
    }

    /**
     * Formats a string value using DurationFormatter.
     */
    public static String formatDuration(String value) {
        return DurationFormatter.formatDuration(value);
    }

    /**
     * Loads daily device stats list.
     */
    public static List loadDailyStats(Context context) {
        // Stays null if the read fails.
        List list = null;
        try {
            NetworkFacade facade = new NetworkFacade(context);
            list = facade.listAll();
            facade.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Loads the last stored network type.
     */
    public static int loadNetworkType(Context context) {
        SyncRecord entry = ConfigStore.getEntry(40, context);
        if (entry == null) {
            // 0 when nothing has been stored yet.
            return 0;
        }
        // StatsAggregator writes the type as a decimal string, so parseInt reads it back.
        return Integer.parseInt(entry.getTitle());
    }

    /**
     * Formats a transfer speed given in kilobytes per second.
     */
    public static String formatSpeed(double kilobytesPerSecond) {
        String suffix;
        double value = kilobytesPerSecond;
        if (value == 0.0d) {
            // Only an exact 0 gives the dash; negative values fall through and print with KBps.
            return "-";
        }
        int index = 6;
        // Divides by 1024 at most once, so the unit is KBps or MBps; e.g. 2048 gives 2 MBps, and
        // 1,048,576 stops at 1024 MBps.
        while (value / 1024.0d >= 1.0d && index < 7) {
            index++;
            value /= 1024.0d;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(DecimalFormatter.formatDouble(value)));
        switch (index) {
            case 7:
                suffix = "MBps";
                break;
            default:
                suffix = "KBps";
                break;
        }
        return sb.append(suffix).toString();
    }

    /**
     * Loads the stored duration value in seconds.
     */
    public static double loadConnectedSeconds(Context context) {
        SyncRecord entry = ConfigStore.getEntry(47, context);
        if (entry == null) {
            return 0.0d;
        }
        // The stored value grows by 1000 per qualifying call; e.g. 2000 reads as 2.0.
        return Double.parseDouble(entry.getTitle()) / 1000.0d;
    }
}
