package com.garmetia.personalstat.model;

public final class ImageResourceIds {
    /**
     * Raw resource ids in a fixed order; callers select one by index.
     */
    public static int[] levelDrawableIds;

    static {
        ImageResourceIds.levelDrawableIds = new int[]{2131165453, 2131165454, 2131165455, 2131165456};
    }

    public ImageResourceIds() {
        super();
    }
}
