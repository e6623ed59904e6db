/*
 * Holds a label and four int counters for starts, stops, errors and retries, read through getters
 * and zeroed one at a time by the reset methods. Nothing in the class increases a counter, so on a
 * new record all four read 0.
 */
package com.garmetia.personalstat.model;

import java.io.Serializable;

public final class CounterRecord implements Serializable {
    /**
     * Null until setLabel is called.
     */
    private String label;
    private int startCount;
    private int stopCount;
    private int errorCount;
    private int retryCount;

    public CounterRecord() {
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getStartCount() {
        return startCount;
    }

    public final void resetStartCount() {
        startCount = 0;
    }

    public final int getStopCount() {
        return stopCount;
    }

    public final void resetStopCount() {
        stopCount = 0;
    }

    public final int getErrorCount() {
        return errorCount;
    }

    public final void resetErrorCount() {
        errorCount = 0;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void resetRetryCount() {
        retryCount = 0;
    }

}
