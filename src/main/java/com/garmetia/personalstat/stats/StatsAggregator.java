/*
 * Accumulates per-day network statistics and running traffic totals from successive
 * TrafficSnapshot readings. Each updateStats call compares a new snapshot with lastSnapshot, which
 * is kept from the previous call. The first call only primes that field. Later calls add traffic
 * deltas and per-call counters to today's DeviceStatRecord through NetworkFacade, creating the row
 * when it is absent. A call that gets through then writes the network type, the latest deltas and
 * the running totals to ConfigStore entries 40 to 47, and replaces lastSnapshot. The private delta
 * helpers all read lastSnapshot, so it must be set before they run.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.common.DecimalFormatter;
import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.facade.NetworkFacade;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.model.DeviceStatRecord;
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.model.TrafficCounters;
import com.garmetia.personalstat.model.TrafficSnapshot;

/**
 * Provides traffic snapshot and delta utilities.
 */
public final class StatsAggregator {
    /**
     * Caches the most recent traffic snapshot.
     */
    private static TrafficSnapshot lastSnapshot;
    /**
     * Caches the most recent daily stats.
     */
    private static DeviceStatRecord lastDailyStats = new DeviceStatRecord();

    /**
     * Calculates a specific traffic delta.
     */
    private static double energyDelta(TrafficSnapshot snapshot) {
        // Returns the Wi-Fi transmit kilobytes between snapshot and lastSnapshot.
        return diffSnapshots(snapshot, lastSnapshot).getWifiTxKb();
    }

    /**
     * Compares two integer values.
     */
    private static int equalFlag(int left, int right) {
        // Returns 1 on a match, so each call adds one to the counter of the current network type.
        return left == right ? 1 : 0;
    }

    /**
     * Calculates state transitions for statistics.
     */
    private static int transitionCount(int kind, TrafficSnapshot snapshot) {
        // 1 only when the kind has changed since lastSnapshot and the new kind is the one asked
        // for; e.g. kind 2 then 1 adds 1 to mobile and 0 to Wi-Fi.
        return (snapshot.getKind() == lastSnapshot.getKind() || snapshot.getKind() != kind) ? 0 : 1;
    }

    /**
     * Calculates the delta between two traffic snapshots.
     */
    private static TrafficCounters diffSnapshots(TrafficSnapshot current, TrafficSnapshot previous) {
        return TrafficSnapshot.diff(current, previous).getCounters();
    }

    /**
     * Loads the daily statistics record for a specific date.
     */
    private static DeviceStatRecord loadDailyStatsAt(long time, Context context) {
        // Stays null when no row exists for the date or the read fails.
        DeviceStatRecord record = null;
        try {
            NetworkFacade facade = new NetworkFacade(context);
            record = facade.findByDate(time);
            facade.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Updates daily and snapshot counters based on new traffic data.
     */
    public static void updateStats(Context context) {
        try {
            long todayStart = DateUtils2.startOfDay(System.currentTimeMillis());
            DeviceStatRecord currentStats = loadDailyStatsAt(todayStart, context);
            TrafficSnapshot snapshot = new TrafficSnapshot(context);
            // First call: keeps the snapshot as the baseline and adds nothing.
            if (lastSnapshot == null) {
                lastDailyStats = currentStats;
                lastSnapshot = snapshot;
            } else {
                DeviceStatRecord stats;
                if (currentStats == null) {
                    // This call's deltas are not added to the new row.
                    stats = new DeviceStatRecord();
                    stats.setTimestamp(Long.valueOf(todayStart));
                    stats.setRecordTime(Long.valueOf(snapshot.getTimestamp()));
                    try {
                        NetworkFacade facade = new NetworkFacade(context);
                        facade.save(stats);
                        facade.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    stats = currentStats;
                    stats.setRecordTime(Long.valueOf(snapshot.getTimestamp()));
                    stats.setMobileTimes(Integer.valueOf(stats.getMobileTimes().intValue() + transitionCount(1, snapshot)));
                    stats.setWifiTimes(Integer.valueOf(stats.getWifiTimes().intValue() + transitionCount(2, snapshot)));
                    stats.setCurrentState(Integer.valueOf(NetworkTypeHelper.getNetworkType(context)));
                    stats.setDisconnectSeconds(Integer.valueOf(stats.getDisconnectSeconds().intValue() + equalFlag(NetworkTypeHelper.getNetworkType(context), 0)));
                    stats.setMobileSeconds(Integer.valueOf(stats.getMobileSeconds().intValue() + equalFlag(NetworkTypeHelper.getNetworkType(context), 1)));
                    stats.setWifiSeconds(Integer.valueOf(stats.getWifiSeconds().intValue() + equalFlag(NetworkTypeHelper.getNetworkType(context), 2)));
                    // Traffic since lastSnapshot is added per direction and per network, in the
                    // kilobyte units the TrafficCounters getters name.
                    stats.setMobileUpload(Double.valueOf(stats.getMobileUpload().doubleValue() + diffSnapshots(snapshot, lastSnapshot).getMobileTxKb()));
                    stats.setMobileDownload(Double.valueOf(stats.getMobileDownload().doubleValue() + diffSnapshots(snapshot, lastSnapshot).getMobileRxKb()));
                    stats.setWifiUpload(Double.valueOf(stats.getWifiUpload().doubleValue() + diffSnapshots(snapshot, lastSnapshot).getWifiTxKb()));
                    stats.setWifiDownload(Double.valueOf(stats.getWifiDownload().doubleValue() + diffSnapshots(snapshot, lastSnapshot).getWifiRxKb()));
                    try {
                        NetworkFacade facade = new NetworkFacade(context);
                        facade.update(stats);
                        facade.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lastDailyStats = stats;
            }
            // lastSnapshot is set by now, so this block also runs on the priming call, where it
            // compares two snapshots taken moments apart.
            if (lastSnapshot != null) {
                // A second snapshot is taken for the stored totals and becomes the next baseline.
                TrafficSnapshot current = new TrafficSnapshot(context);
                ConfigStore.saveEntry(context, 40,
                        new StringBuilder(String.valueOf(NetworkTypeHelper.getNetworkType(context))).toString());
                SyncRecord existing = ConfigStore.getEntry(47, context);
                // Entry 47 grows by 1000 per call while the kind stays the same and calls come
                // less than DelayConfig.maxDelay apart, and resets to 0 otherwise; e.g. three such
                // calls store 0, 1000 and 2000, which TrafficHelper.loadConnectedSeconds reads as
                // 2.0.
                ConfigStore.saveEntry(context, 47,
                        DecimalFormatter.formatDouble(
                                (existing == null || current.getKind() != lastSnapshot.getKind()
                                        || current.getTimestamp() - lastSnapshot.getTimestamp() >= DelayConfig.maxDelay)
                                        ? 0.0d : (Double.parseDouble(existing.getTitle()) + 1000.0d)));
                // Entries 41 to 44 hold only the latest deltas: Wi-Fi transmit, Wi-Fi receive,
                // mobile transmit and mobile receive.
                ConfigStore.saveEntry(context, 41, DecimalFormatter.formatDouble(energyDelta(current)));
                ConfigStore.saveEntry(context, 42, DecimalFormatter.formatDouble(chargeDelta(current)));
                ConfigStore.saveEntry(context, 43, DecimalFormatter.formatDouble(timeDelta(current)));
                ConfigStore.saveEntry(context, 44, DecimalFormatter.formatDouble(currentDelta(current)));
                SyncRecord existing2;
                double value;
                // Entry 45 sums Wi-Fi and mobile transmit while the kind is unchanged; e.g. a
                // stored 100 plus deltas of 20 and 5 gives 125. A kind change or a missing entry
                // resets it to 0.
                if (current.getKind() == lastSnapshot.getKind() && (existing2 = ConfigStore.getEntry(45, context)) != null) {
                    // Stored text that Double.parseDouble can't read throws to the outer catch,
                    // which skips the later writes and keeps the old lastSnapshot.
                    value = Double.parseDouble(existing2.getTitle()) + energyDelta(current) + timeDelta(current);
                } else {
                    value = 0.0d;
                }
                ConfigStore.saveEntry(context, 45, DecimalFormatter.formatDouble(value));
                SyncRecord existing3;
                double value2;
                // Entry 46 does the same for the receive deltas.
                if (current.getKind() == lastSnapshot.getKind() && (existing3 = ConfigStore.getEntry(46, context)) != null) {
                    value2 = Double.parseDouble(existing3.getTitle()) + chargeDelta(current) + currentDelta(current);
                } else {
                    value2 = 0.0d;
                }
                ConfigStore.saveEntry(context, 46, DecimalFormatter.formatDouble(value2));
                // Replaced last, so every delta above is measured against the previous baseline.
                lastSnapshot = current;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Calculates a specific traffic delta.
     */
    private static double chargeDelta(TrafficSnapshot snapshot) {
        // Returns the Wi-Fi receive kilobytes between snapshot and lastSnapshot.
        return diffSnapshots(snapshot, lastSnapshot).getWifiRxKb();
    }

    /**
     * Calculates a specific traffic delta.
     */
    private static double timeDelta(TrafficSnapshot snapshot) {
        // Returns the mobile transmit kilobytes between snapshot and lastSnapshot.
        return diffSnapshots(snapshot, lastSnapshot).getMobileTxKb();
    }

    /**
     * Calculates a specific traffic delta.
     */
    private static double currentDelta(TrafficSnapshot snapshot) {
        // Returns the mobile receive kilobytes between snapshot and lastSnapshot.
        return diffSnapshots(snapshot, lastSnapshot).getMobileRxKb();
    }
}
