package com.garmetia.personalstat.model;

public final class TableConfig {
    public static final int[] labelIds;
    public static final int[] valueIds;
    public static final int[] ascendingKeys;
    public static final int[] descendingKeys;

    static {
        labelIds = new int[]{2131362170, 2131362171, 2131362172, 2131362173, 2131362174};
        valueIds = new int[]{2131362177, 2131362178, 2131362179, 2131362180, 2131362181};
        // ascendingKeys and descendingKeys are each a permutation of 0..4, with one entry per
        // label and value slot.
        ascendingKeys = new int[]{2, 1, 3, 0, 4};
        descendingKeys = new int[]{3, 1, 0, 2, 4};
    }

    public TableConfig() {
        super();
    }
}
