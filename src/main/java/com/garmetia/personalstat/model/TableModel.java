/*
 * Holds a day table's grid of cell strings, row labels, column values and counts in a Serializable
 * form, built only through create from a DayStatTable. Its static id tables cover two layouts: one
 * with three title images and four columns, and one with two title images and three columns. Only
 * the instance fields are serialized; static fields never are.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

import java.io.Serializable;

public final class TableModel implements Serializable {
	public static final int[] titleImageIds3;
	public static final int[] rowIds3;
	public static final int[] columnIds3;
	public static final int[] titleImageIds2;
	public static final int[] rowIds2;
	public static final int[] columnIds2;
	private String[][] cells;
	private String[] rowLabels;
	private int[] columnWidths;
	private int columnCount;
	private int rowCount;

	static {
		titleImageIds3 = new int[]{R.id.fragment_function_data_day_table_title_imageView_3_1,
				R.id.fragment_function_data_day_table_title_imageView_3_2,
				R.id.fragment_function_data_day_table_title_imageView_3_3};
		rowIds3 = new int[]{R.id.fragment_function_data_day_table_row_3_1,
				R.id.fragment_function_data_day_table_row_3_2, R.id.fragment_function_data_day_table_row_3_3,
				R.id.fragment_function_data_day_table_row_3_4, R.id.fragment_function_data_day_table_row_3_5};
		// Columns start at index 0 and run one past the title images. Three titles give columns 0
		// to 3 here, and two titles give columns 0 to 2 below. Both layouts have five rows.
		columnIds3 = new int[]{R.id.fragment_function_data_day_table_column_3_0,
				R.id.fragment_function_data_day_table_column_3_1, R.id.fragment_function_data_day_table_column_3_2,
				R.id.fragment_function_data_day_table_column_3_3};
		titleImageIds2 = new int[]{R.id.fragment_function_data_day_table_title_imageView_2_1,
				R.id.fragment_function_data_day_table_title_imageView_2_2};
		rowIds2 = new int[]{R.id.fragment_function_data_day_table_row_2_1,
				R.id.fragment_function_data_day_table_row_2_2, R.id.fragment_function_data_day_table_row_2_3,
				R.id.fragment_function_data_day_table_row_2_4, R.id.fragment_function_data_day_table_row_2_5};
		columnIds2 = new int[]{R.id.fragment_function_data_day_table_column_2_0,
				R.id.fragment_function_data_day_table_column_2_1, R.id.fragment_function_data_day_table_column_2_2};
	}

	/**
	 * Allocates a rows-by-cols grid of null strings; rows or cols below zero throw
	 * NegativeArraySizeException.
	 */
	private TableModel(int rows, int cols) {
		super();
		this.rowCount = rows;
		this.columnCount = cols;
		this.rowLabels = new String[this.rowCount];
		this.columnWidths = new int[this.columnCount];
		this.cells = new String[this.rowCount][];
		int row = 0;
		while(row < this.rowCount) {
			this.cells[row] = new String[this.columnCount];
			row++;
		}
	}

	/**
	 * The counts come from the table's count getters, while the arrays come from its other
	 * getters, so the stored arrays need not have those sizes. columnWidths receives
	 * table.getColumnIds().
	 */
	public static TableModel create(DayStatTable table) {
		TableModel model = new TableModel(table.getRowCount(), table.getColumnCount());
		model.columnWidths = table.getColumnIds();
		model.cells = table.getCells();
		model.rowLabels = table.getTitles();
		return model;
	}

	public final int getRowCount() {
		return this.rowCount;
	}

	public final int getColumnCount() {
		return this.columnCount;
	}

	public final String[] getRowLabels() {
		return this.rowLabels;
	}

	public final int[] getColumnWidths() {
		return this.columnWidths;
	}

	public final String[][] getCells() {
		return this.cells;
	}
}
