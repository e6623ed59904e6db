package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

import java.util.ArrayList;

/**
 * 成就统计中的奖牌配置
 */
public final class MedalConfig {
    /**
     * labelIds, medalIcons and grayMedalIcons are parallel, with index i referring to the same
     * category in each. All three must keep four entries in the same order.
     */
    public static final int[] labelIds =
            new int[] { R.string.accomplishment_state_model_label_entertainment, R.string.accomplishment_state_model_label_social_contact,
            		R.string.accomplishment_state_model_label_net_shopping, R.string.accomplishment_state_model_label_life, };

    public static final int[] medalIcons =
            new int[] { R.drawable.accomplishment_medal_fun, R.drawable.accomplishment_medal_social,
            		R.drawable.accomplishment_medal_buy, R.drawable.accomplishment_medal_life, };
    public static final int[] grayMedalIcons =
            new int[] { R.drawable.accomplishment_medal_fun_hui, R.drawable.accomplishment_medal_social_hui,
            		R.drawable.accomplishment_medal_buy_hui, R.drawable.accomplishment_medal_life_hui, };

    /**
     * The four level arrays hold the same ten ascending thresholds but are separate objects.
     */
    public static final int[] levelsA = new int[] { 100, 130, 200, 300, 500, 750, 1000, 1500, 2700, 5000 };
    public static final int[] levelsB = new int[] { 100, 130, 200, 300, 500, 750, 1000, 1500, 2700, 5000 };
    public static final int[] levelsC = new int[] { 100, 130, 200, 300, 500, 750, 1000, 1500, 2700, 5000 };
    public static final int[] levelsD = new int[] { 100, 130, 200, 300, 500, 750, 1000, 1500, 2700, 5000 };

    /**
     * Starts at -1; setSelected accepts any int.
     */
    private int selected = -1;
    /**
	 * Setter for <code>selected</code> property.
	 * @param selected the selected to set.
	 */
	public final void setSelected(int selected) {
		this.selected = selected;
	}
	/**
	 * Setter for <code>items</code> property.
	 * @param items the items to set.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}
	/**
	 * Setter for <code>count</code> property.
	 * @param count the count to set.
	 */
	public final void setCount(int count) {
		this.count = count;
	}
	/**
	 * Setter for <code>total</code> property.
	 * @param total the total to set.
	 */
	public final void setTotal(int total) {
		this.total = total;
	}
	private int count = 0;
    private int total = 0;
    /**
     * Starts as an empty list, not null; setItems replaces it by reference. count and total are
     * set independently of items.size().
     */
    private ArrayList items = new ArrayList();
}
