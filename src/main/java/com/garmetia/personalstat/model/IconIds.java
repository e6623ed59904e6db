package com.garmetia.personalstat.model;

public final class IconIds {
    /**
     * The reference is final, but its three entries can still be overwritten.
     */
    public final static int[] ids = new int[] {2131165251, 2131165252,
            2131165253};
}
