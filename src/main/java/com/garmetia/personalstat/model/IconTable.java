package com.garmetia.personalstat.model;

public final class IconTable {
    /**
     * Slot 0 holds -1 rather than a resource id. The other slots hold raw ids.
     */
    public static int[] iconIds;

    static {
        IconTable.iconIds = new int[]{-1, 2130837581, 2130837580, 2130837650};
    }

    public IconTable() {
        super();
    }
}
