/*
 * Reads the mercury height dimensions once and keeps them in static fields, and maps an index to a
 * label string through MercuryUnits.units.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.model.MercuryUnits;

/**
 * Holds mercury ranges and labels.
 */
public final class MercuryRange {
    /**
     * Cached height_mercury_min dimension.
     */
    private static double cachedMinHeight = -1.0d;
    /**
     * Cached height_mercury_max dimension.
     */
    private static double cachedMaxHeight = -1.0d;

    /**
     * Loads the height_mercury_min dimension from resources (cached).
     */
    public static double getMinMercuryHeight(Context context) {
        double value = 0.0d;
        try {
            // Only a positive value counts as cached, so a dimension of 0 is read from resources
            // again on each call.
            if (cachedMinHeight > 0.0d) {
                value = cachedMinHeight;
            } else {
                value = context.getResources().getDimension(R.dimen.height_mercury_min);
                cachedMinHeight = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed lookup returns 0 and leaves the cache empty, so the next call tries again.
        return value;
    }

    /**
     * Loads a mercury label string.
     */
    public static String getMercuryLabel(Context context, int index) {
        // Not caught here: an index outside MercuryUnits.units throws to the caller.
        return AppUtils.getStringResource(context, MercuryUnits.units[index]);
    }

    /**
     * Loads the height_mercury_max dimension from resources (cached).
     */
    public static double getMaxMercuryHeight(Context context) {
        double value = 0.0d;
        try {
            // Same caching rule as getMinMercuryHeight.
            if (cachedMaxHeight > 0.0d) {
                value = cachedMaxHeight;
            } else {
                value = context.getResources().getDimension(R.dimen.height_mercury_max);
                cachedMaxHeight = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
