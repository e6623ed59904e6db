/*
 * Groups count tables, each built with its own row and column count and pointing back to this
 * section, together with one title per table. Static arrays hold the view ids for two title text
 * views and two title hook image views. Further arrays give the table ids for a three-title layout
 * and for a two-title layout.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

import java.io.Serializable;

public final class FunctionStatSection implements Serializable {
    /**
     * The title and hook arrays hold two ids each, one per table position.
     */
    public final static int[] titleTextViewIds = new int[] {R.id.fragment_function_stat_data_title_textView_1,
            R.id.fragment_function_stat_data_title_textView_2};

    public final static int[] titleHookImageViewIds = {R.id.fragment_function_stat_data_title_hook_imageView_1,
            R.id.fragment_function_stat_data_title_hook_imageView_2};

    /**
     * Three-title table layout: three title images, five rows, and four columns numbered from 0.
     * The arrays ending in 2 give two titles, five rows and three columns.
     */
    public final static int[] tableTitleImageViewIds3 = {R.id.fragment_function_stat_data_table_title_imageView_3_1,
            R.id.fragment_function_stat_data_table_title_imageView_3_2,
            R.id.fragment_function_stat_data_table_title_imageView_3_3};

    public final static int[] tableRowIds3 = {R.id.fragment_function_stat_data_table_row_3_1,
            R.id.fragment_function_stat_data_table_row_3_2,
            R.id.fragment_function_stat_data_table_row_3_3,
            R.id.fragment_function_stat_data_table_row_3_4,
            R.id.fragment_function_stat_data_table_row_3_5};

    public final static int[] tableColumnIds3 = {R.id.fragment_function_stat_data_table_column_3_0,
        R.id.fragment_function_stat_data_table_column_3_1,
        R.id.fragment_function_stat_data_table_column_3_2,
        R.id.fragment_function_stat_data_table_column_3_3};

    public final static int[] tableTitleImageViewIds2 = {R.id.fragment_function_stat_data_table_title_imageView_2_1,
            R.id.fragment_function_stat_data_table_title_imageView_2_2};

    public final static int[] tableRowIds2 = {R.id.fragment_function_stat_data_table_row_2_1,
            R.id.fragment_function_stat_data_table_row_2_2,
            R.id.fragment_function_stat_data_table_row_2_3,
            R.id.fragment_function_stat_data_table_row_2_4,
            R.id.fragment_function_stat_data_table_row_2_5};

    public final static int[] tableColumnIds2 = {R.id.fragment_function_stat_data_table_column_2_0,
            R.id.fragment_function_stat_data_table_column_2_1,
            R.id.fragment_function_stat_data_table_column_2_2};

    private int count;
    private String[] titles;
    private FunctionStatTable[] tables;

    /**
     * rowCounts and columnCounts are read at indexes 0 to count - 1, so each needs at least count
     * entries. Titles start as count null slots.
     */
    public FunctionStatSection(int count, int[] rowCounts, int[] columnCounts) {
        this.count = count;
        this.titles = new String[this.count];
        this.tables = new FunctionStatTable[this.count];
        for (int index = 0; index < this.count; index++) {
            this.tables[index] = new FunctionStatTable(this, rowCounts[index], columnCounts[index]); // 初始化子model

        }
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Replaces the titles array as given. Its length is not checked against count.
     */
    public final void setTitles(String[] titles) {
        this.titles = titles;
    }

    public final String[] getTitles() {
        return this.titles;
    }

    public final FunctionStatTable[] getTables() {
        return this.tables;
    }
}
