/*
 * Records the traffic counters at one moment, the time in milliseconds and, when built with a
 * Context, the network type from NetworkTypeHelper. diff turns two snapshots into a new one whose
 * counters and timestamp are the later values minus the earlier. So its timestamp is an elapsed
 * time rather than a clock time, and its kind is 0.
 */
package com.garmetia.personalstat.model;

import android.content.Context;
import com.garmetia.personalstat.stats.NetworkTypeHelper;

public final class TrafficSnapshot {
    private int kind;
    private TrafficCounters counters;
    /**
     * Package-private and read directly by diff.
     */
    long timestamp;


    public TrafficSnapshot() {
        this.kind = 0;
        this.counters = new TrafficCounters();
        this.timestamp = System.currentTimeMillis();
    }

    public TrafficSnapshot(Context context) {
        this.kind = NetworkTypeHelper.getNetworkType(context);
        this.counters = new TrafficCounters();
        this.timestamp = System.currentTimeMillis();
    }

    private TrafficSnapshot(TrafficCounters counters, long timestamp) {
        this.kind = 0;
        this.counters = counters;
        this.timestamp = timestamp;
    }

    /**
     * 网络流量差值
     */
    public static TrafficSnapshot diff(TrafficSnapshot oldSnapshot, TrafficSnapshot newSnapshot) {
        // The snapshot with the larger timestamp is the one subtracted from, whichever argument it
        // is. Old at 1000 ms with 5000 received bytes and new at 4000 ms with 8000 give 3000 bytes
        // over 3000 ms. Equal timestamps take the second branch and give an elapsed time of 0.
        if (oldSnapshot.timestamp > newSnapshot.timestamp) {
            return new TrafficSnapshot(oldSnapshot.subtractCounters(oldSnapshot.counters,
                    newSnapshot.counters), oldSnapshot.timestamp - newSnapshot.timestamp);
        } else {
            return new TrafficSnapshot(oldSnapshot.subtractCounters(newSnapshot.counters,
                    oldSnapshot.counters), newSnapshot.timestamp - oldSnapshot.timestamp);
        }
    }

    /**
     * Returns the first argument minus the second, field by field. It reads no state of the
     * snapshot it is called on.
     */
    private TrafficCounters subtractCounters(TrafficCounters oldCounters, TrafficCounters newCounters) {
        return new TrafficCounters(oldCounters.mobileRxBytes - newCounters.mobileRxBytes,
                oldCounters.mobileRxPackets - newCounters.mobileRxPackets,
                oldCounters.mobileTxBytes - newCounters.mobileTxBytes,
                oldCounters.mobileTxPackets - newCounters.mobileTxPackets,
                oldCounters.totalRxBytes - newCounters.totalRxBytes,
                oldCounters.totalRxPackets - newCounters.totalRxPackets,
                oldCounters.totalTxBytes - newCounters.totalTxBytes,
                oldCounters.totalTxPackets - newCounters.totalTxPackets);
    }

    public final int getKind() {
        return this.kind;
    }

    public final TrafficCounters getCounters() {
        return this.counters;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
