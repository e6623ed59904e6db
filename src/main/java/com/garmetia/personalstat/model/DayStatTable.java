/*
 * Describes a day statistics table as a grid of strings with rowCount rows and columnCount
 * columns, plus per-row titles and per-column view ids. The constructor sizes every array to those
 * counts, fillCells copies a flat value list into the grid row by row, and the getters hand the
 * arrays to the caller. Static id arrays give the view ids for a layout with three title images
 * and for one with two.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

import java.io.Serializable;

public final class DayStatTable implements Serializable {
    /**
     * Ids for the three-title layout: three title image views, five rows, and four columns
     * numbered from 0. The arrays ending in 2 give two titles, five rows and three columns.
     */
    public final static int[] titleImageViewIds3 = {R.id.fragment_function_stat_day_table_title_imageView_3_1,
            R.id.fragment_function_stat_day_table_title_imageView_3_2,
            R.id.fragment_function_stat_day_table_title_imageView_3_3};

    public final static int[] tableRowIds3 = {R.id.fragment_function_stat_day_table_row_3_1,
            R.id.fragment_function_stat_day_table_row_3_2,
            R.id.fragment_function_stat_day_table_row_3_3,
            R.id.fragment_function_stat_day_table_row_3_4,
            R.id.fragment_function_stat_day_table_row_3_5};

    public final static int[] tableColumnIds3 = {R.id.fragment_function_stat_day_table_column_3_0,
            R.id.fragment_function_stat_day_table_column_3_1,
            R.id.fragment_function_stat_day_table_column_3_2,
            R.id.fragment_function_stat_day_table_column_3_3};

    public final static int[] titleImageViewIds2 =  {R.id.fragment_function_stat_day_table_title_imageView_2_1,
            R.id.fragment_function_stat_day_table_title_imageView_2_2};

    public final static int[] tableRowIds2 = {R.id.fragment_function_stat_day_table_row_2_1,
            R.id.fragment_function_stat_day_table_row_2_2,
            R.id.fragment_function_stat_day_table_row_2_3,
            R.id.fragment_function_stat_day_table_row_2_4,
            R.id.fragment_function_stat_day_table_row_2_5};

    public final static int[] tableColumnIds2 = {R.id.fragment_function_stat_day_table_column_2_0,
            R.id.fragment_function_stat_day_table_column_2_1,
            R.id.fragment_function_stat_day_table_column_2_2};

    private int rowCount;
    private int columnCount;
    private String[] titles;
    private int[] columnIds;
    private String[][] cells;

    /**
     * titles gets one slot per row and columnIds one slot per column, and each cell starts null. A
     * zero count gives empty arrays, and a negative one throws NegativeArraySizeException.
     */
    public DayStatTable(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.titles = new String[this.rowCount];
        this.columnIds = new int[this.columnCount];
        this.cells = new String[this.rowCount][];
        for (int index = 0; index < this.rowCount; ++index) {
            this.cells[index] = new String[this.columnCount];
        }
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    /**
     * Replaces the array reference without a length check, so getColumnIds can then return a
     * length other than columnCount. setTitles does the same for titles.
     */
    public final void setColumnIds(int[] columnIds) {
        this.columnIds = columnIds;
    }

    public final void setTitles(String[] titles) {
        this.titles = titles;

    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    /**
     * Reads columnValues in row-major order: with 2 rows and 3 columns, entries 0 to 2 fill row 0
     * and entries 3 to 5 fill row 1. The list needs at least rowCount * columnCount entries or an
     * ArrayIndexOutOfBoundsException is thrown, and extra entries are ignored.
     */
    public final void fillCells(String[] columnValues) {
        int index = 0;

        for (int rowIndex = 0; rowIndex < this.rowCount; ++rowIndex) {
            for (int columnIndex = 0; columnIndex < this.columnCount; ++columnIndex) {
                String columnValue = columnValues[index];
                this.cells[rowIndex][columnIndex] = columnValue;
                ++index;
            }
        }
    }

    public final String[] getTitles() {
        return this.titles;
    }

    public final int[] getColumnIds() {
        return this.columnIds;
    }

    public final String[][] getCells() {
        return this.cells;
    }
}
