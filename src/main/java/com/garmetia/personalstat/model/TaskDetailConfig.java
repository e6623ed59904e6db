/*
 * Holds static tables of string and drawable resource ids, numeric ids and score tiers, plus a
 * small mutable holder for selected, count, total and an item list. The arrays are final only as
 * references, so any code can change their elements for all readers. Of the instance state, only
 * count can be read back, and every setter stores its argument as given.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

import java.util.ArrayList;

/**
 * 成就详细信息的配置类
 */
public final class TaskDetailConfig {
    /**
     * Four string ids, so valid indexes are 0 to 3.
     */
    public static final int[] musicLabels =
            new int[] { R.string.accomplishment_task_detail_model_label_entertainment_music,
                    R.string.accomplishment_task_detail_model_label_entertainment_video,
                    R.string.accomplishment_task_detail_model_label_entertainment_game,
                    R.string.accomplishment_task_detail_model_label_entertainment_office, };
    /**
     * Same length and order as musicLabels, one entry per index.
     */
    public static final int[] musicPeopleLabels =
            new int[] { R.string.accomplishment_task_detail_model_label_entertainment_music_people,
                    R.string.accomplishment_task_detail_model_label_entertainment_video_people,
                    R.string.accomplishment_task_detail_model_label_entertainment_game_people,
                    R.string.accomplishment_task_detail_model_label_entertainment_office_people, };
    
    /**
     * Five ids with indexes 0 to 4, the same length as socialMedals and socialGrayMedals.
     */
    public static final int[] socialPeopleLabels =
            new int[] { R.string.accomplishment_task_detail_model_label_social_contact_qq_people,	R.string.accomplishment_task_detail_model_label_social_contact_weichat_people,
            		R.string.accomplishment_task_detail_model_label_social_contact_weibo_people, R.string.accomplishment_task_detail_model_label_social_contact_tieba_people
            		, R.string.accomplishment_task_detail_model_label_social_contact_message_people};
    /**
     * Four ids with indexes 0 to 3.
     */
    public static final int[] shoppingPeopleLabels =
            new int[] { R.string.accomplishment_task_detail_model_label_online_shopping_taobao_people,	R.string.accomplishment_task_detail_model_label_online_shopping_jindong_people,
            		R.string.accomplishment_task_detail_model_label_online_shopping_meituan_people, R.string.accomplishment_task_detail_model_label_online_shopping_lashou_people };
    /**
     * Five ids, like socialPeopleLabels.
     */
    public static final int[] lifePeopleLabels =
            new int[] { R.string.accomplishment_task_detail_model_label_life_1_people,	R.string.accomplishment_task_detail_model_label_life_2_people,
            		R.string.accomplishment_task_detail_model_label_life_3_people, R.string.accomplishment_task_detail_model_label_life_4_people
            		, R.string.accomplishment_task_detail_model_label_life_5_people };
    /**
     * Each drawable here has a counterpart at the same index in entertainmentGrayMedals whose
     * resource name adds _hui, so keep both arrays in the same order.
     */
    public static final int[] entertainmentMedals =
            new int[] { R.drawable.accomplishment_medal_music, R.drawable.accomplishment_medal_film,
                    R.drawable.accomplishment_medal_game, R.drawable.accomplishment_medal_office, };
    public static final int[] entertainmentGrayMedals =
            new int[] { R.drawable.accomplishment_medal_music_hui, R.drawable.accomplishment_medal_film_hui,
                    R.drawable.accomplishment_medal_game_hui, R.drawable.accomplishment_medal_office_hui, };

    public static final int[] socialMedals =
            new int[] { R.drawable.accomplishment_medal_qq, R.drawable.accomplishment_medal_weichat,
            		R.drawable.accomplishment_medal_weibo, R.drawable.accomplishment_medal_tieba
            		, R.drawable.accomplishment_medal_sms};
    /**
     * Gray counterparts of socialMedals in matching order, each name adding _hui.
     */
    public static final int[] socialGrayMedals =
            new int[] { R.drawable.accomplishment_medal_qq_hui, R.drawable.accomplishment_medal_weichat_hui,
            		R.drawable.accomplishment_medal_weibo_hui, R.drawable.accomplishment_medal_tieba_hui
            		, R.drawable.accomplishment_medal_sms_hui};
    /**
     * Two drawables only, so valid indexes are 0 and 1. shoppingGrayMedals follows the same order.
     */
    public static final int[] shoppingMedals =
            new int[] { R.drawable.accomplishment_medal_taobao, R.drawable.accomplishment_medal_jingdong };
    public static final int[] shoppingGrayMedals =
            new int[] { R.drawable.accomplishment_medal_taobao_hui, R.drawable.accomplishment_medal_jingdong_hui };
    /**
     * These three id arrays split the consecutive run 272 to 279 into groups of three, three and
     * two.
     */
    public static final int[] lifeIdsA = new int[] { 272, 273, 274 };
    public static final int[] lifeIdsB = new int[] { 275, 276, 277 };
    public static final int[] lifeIdsC = new int[] { 278, 279 };
    

    /**
     * Eleven ascending thresholds from 20 to 5000. The four tier arrays hold equal values but are
     * separate objects, so editing one leaves the others unchanged.
     */
    public static final int[] tiersA = new int[] { 20, 30, 50, 100, 200, 500, 750, 1100, 2000, 3500, 5000 };
    public static final int[] tiersB = new int[] { 20, 30, 50, 100, 200, 500, 750, 1100, 2000, 3500, 5000 };
    public static final int[] tiersC = new int[] { 20, 30, 50, 100, 200, 500, 750, 1100, 2000, 3500, 5000 };
    public static final int[] tiersD = new int[] { 20, 30, 50, 100, 200, 500, 750, 1100, 2000, 3500, 5000 };
    /**
	 * Getter for <code>count</code> property.
	 * @return Returns the count.
	 */
	public final int getCount() {
		return this.count;
	}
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
		// Stores the caller's list reference, so later changes to that list are seen here.
		this.items = items;
	}
	/**
	 * Setter for <code>count</code> property.
	 * @param count the count to set.
	 */
	public final void setCount(int count) {
		// Any int is stored, negatives included, and getCount returns it unchanged.
		this.count = count;
	}
	/**
	 * Setter for <code>total</code> property.
	 * @param total the total to set.
	 */
	public final void setTotal(int total) {
		this.total = total;
	}
	/**
	 * Starts at -1, while count and total start at 0.
	 */
	private int selected = -1;
    private int count = 0;
    private int total = 0;
    /**
     * Null until setItems is called.
     */
    private ArrayList items = null;
    
}
