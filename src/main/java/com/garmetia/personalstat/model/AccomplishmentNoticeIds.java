package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

public final class AccomplishmentNoticeIds {
    /**
     * Message string ids in a fixed order; callers select one by index.
     */
    public static int[] messageIds;

    static {
        AccomplishmentNoticeIds.messageIds = new int[]{R.string.accomplishment_level_title_0,
                R.string.accomplishment_level_title_1, R.string.accomplishment_level_title_2,
                R.string.accomplishment_level_title_3};
    }

    public AccomplishmentNoticeIds() {
        super();
    }
}
