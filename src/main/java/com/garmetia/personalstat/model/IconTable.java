/*
 * Holds a four-slot table of battery drawable ids, filled once at class load; the constructor does
 * nothing.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

public final class IconTable {
    /**
     * Slot 0 holds -1 rather than a resource id.
     */
    public static int[] iconIds;

    static {
        IconTable.iconIds = new int[]{-1, R.drawable.battery_background, R.drawable.battery_body, R.drawable.battery_fill};
    }

    public IconTable() {
        super();
    }
}
