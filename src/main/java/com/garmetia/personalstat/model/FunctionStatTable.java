/*
 * Holds one table of a FunctionStatSection: row titles, column view ids and a rowCount by
 * columnCount grid of strings, filled row by row from a flat list. The constructor sizes the
 * arrays to the counts. The setters replace them without a length check, and the getters return
 * them as they are.
 */
package com.garmetia.personalstat.model;

import java.io.Serializable;

public final class FunctionStatTable implements Serializable {
    /**
     * Owning section, passed in by the constructor and readable from the same package.
     */
    final FunctionStatSection section;
    private int rowCount;
    private int columnCount;
    private String[] rowTitles;
    private int[] columnIds;
    private String[][] cells;

    public FunctionStatTable(FunctionStatSection section, int rowCount, int columnCount) {
        this.section = section;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.rowTitles = new String[this.rowCount];
        this.columnIds = new int[this.columnCount];
        this.cells = new String[this.rowCount][];
        for (int index = 0; index < this.rowCount; ++index) {
            this.cells[index] = new String[this.columnCount];
        }
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    public final void setColumnIds(int[] columnIds) {
        this.columnIds = columnIds;
    }

    public final void setRowTitles(String[] rowTitles) {
        this.rowTitles = rowTitles;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    /**
     * With 3 rows and 2 columns, entries 0 and 1 fill row 0, 2 and 3 fill row 1, and 4 and 5 fill
     * row 2. Fewer than rowCount * columnCount entries throws ArrayIndexOutOfBoundsException.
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

    public final String[] getRowTitles() {
        return this.rowTitles;
    }

    public final int[] getColumnIds() {
        return this.columnIds;
    }

    public final String[][] getCells() {
        return this.cells;
    }
}
