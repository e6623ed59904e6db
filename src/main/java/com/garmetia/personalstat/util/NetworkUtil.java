/*
 * Treats any network type from NetworkTypeHelper other than 0 as an available connection.
 */
package com.garmetia.personalstat.util;

import android.content.Context;

import com.garmetia.personalstat.stats.NetworkTypeHelper;

public final class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkTypeHelper.getNetworkType(context) != 0;
    }
}
