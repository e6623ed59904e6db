/*
 * Holds four static five-entry tables for a sorted app-run screen: view ids for labels and for
 * rows, and two orderings of the indexes 0 to 4.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

public final class TableConfig {
    public static final int[] labelIds;
    public static final int[] valueIds;
    public static final int[] ascendingKeys;
    public static final int[] descendingKeys;

    static {
        labelIds = new int[]{R.id.fragment_function_data_sort_app_run_current_flag_0,
                R.id.fragment_function_data_sort_app_run_current_flag_1,
                R.id.fragment_function_data_sort_app_run_current_flag_2,
                R.id.fragment_function_data_sort_app_run_current_flag_3,
                R.id.fragment_function_data_sort_app_run_current_flag_4};
        valueIds = new int[]{R.id.fragment_function_data_app_information_row1,
                R.id.fragment_function_data_app_information_row2,
                R.id.fragment_function_data_app_information_row3,
                R.id.fragment_function_data_app_information_row4,
                R.id.fragment_function_data_app_information_row5};
        // Each ordering lists 0 to 4 once, so every value is a valid index into the five-entry
        // labelIds and valueIds; ascendingKeys[0] is 2, which picks the third entry.
        ascendingKeys = new int[]{2, 1, 3, 0, 4};
        descendingKeys = new int[]{3, 1, 0, 2, 4};
    }

    public TableConfig() {
        super();
    }
}
