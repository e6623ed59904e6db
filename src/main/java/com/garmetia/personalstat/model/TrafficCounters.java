/*
 * Holds the device-wide mobile and total byte and packet counters for receive and transmit. The
 * no-argument constructor reads them from TrafficStats at that moment. The other constructor
 * stores given values, such as the differences TrafficSnapshot computes. The getters turn bytes
 * into kilobytes.
 */
package com.garmetia.personalstat.model;

import android.net.TrafficStats;

public final class TrafficCounters {
    /**
     * Package-private, so TrafficSnapshot in the same package reads these directly when
     * subtracting.
     */
    long mobileRxBytes;
    long mobileRxPackets;

    long mobileTxBytes;
    long mobileTxPackets;

    long totalRxBytes;
    long totalRxPackets;

    long totalTxBytes;
    long totalTxPackets;

    public TrafficCounters() {
        this.mobileRxBytes = TrafficStats.getMobileRxBytes();
        this.mobileRxPackets = TrafficStats.getMobileRxPackets();
        this.mobileTxBytes = TrafficStats.getMobileTxBytes();
        this.mobileTxPackets = TrafficStats.getMobileTxPackets();
        this.totalRxBytes = TrafficStats.getTotalRxBytes();
        this.totalRxPackets = TrafficStats.getTotalRxPackets();
        this.totalTxBytes = TrafficStats.getTotalTxBytes();
        this.totalTxPackets = TrafficStats.getTotalTxPackets();
    }

    public TrafficCounters(long mobileRxBytes, long mobileRxPackets,
            long mobileTxBytes, long mobileTxPackets, long totalRxBytes, long totalRxPackets,
            long totalTxBytes, long totalTxPackets) {
        this.mobileRxBytes = mobileRxBytes;
        this.mobileRxPackets = mobileRxPackets;
        this.mobileTxBytes = mobileTxBytes;
        this.mobileTxPackets = mobileTxPackets;
        this.totalRxBytes = totalRxBytes;
        this.totalRxPackets = totalRxPackets;
        this.totalTxBytes = totalTxBytes;
        this.totalTxPackets = totalTxPackets;
    }

    /**
     * Multiplying by 1.0 before dividing by 1024 keeps the fraction: 1536 bytes give 1.5.
     */
    public final double getMobileRxKb() {
        return 1.0 * mobileRxBytes / 1024;
    }

    public final double getMobileTxKb() {
        return 1.0 * mobileTxBytes / 1024;
    }

    /**
     * Counts all non-mobile traffic as wifi: 3072 total and 1024 mobile bytes give 2.0.
     */
    public final double getWifiRxKb() {
        return 1.0 * (totalRxBytes - mobileRxBytes) / 1024;
    }

    public final double getWifiTxKb() {
        return 1.0 * (totalTxBytes - mobileTxBytes) / 1024;
    }

}
