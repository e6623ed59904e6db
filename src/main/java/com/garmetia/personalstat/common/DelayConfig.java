/*
 * Holds shared delay values as static fields. The public fields can be reassigned at runtime, and
 * each getter reads its field directly, so callers always see the current value; startupDelay and
 * pollDelay can only be read, through their getters.
 */
package com.garmetia.personalstat.common;

public final class DelayConfig {

    /**
     * Assigning a new value here changes what getDefaultDelay returns to every later caller.
     */
    public static int defaultDelay = 1000;
    public static int shortDelay = 1000;
    public static int retryDelay = 1000;
    public static int longDelay = 1000;
    public static int mediumDelay = 1000;
    public static int maxDelay = 10000;

    public static boolean enabled = true;
    private static int startupDelay = 3000;

    public static int getRetryDelay() {
        return retryDelay;
    }

    private static int pollDelay = 1000;

    public static int getDefaultDelay() {
        return defaultDelay;
    }

    public static int getShortDelay() {
        return shortDelay;
    }

    public static int getStartupDelay() {
        return startupDelay;
    }

    public static int getPollDelay() {
        return pollDelay;
    }

}
