/*
 * Holds a label with three int figures (count, total, maximum) as a plain bean with no logic; a
 * new instance has a null label and all three numbers at 0.
 */
package com.garmetia.personalstat.model;

public final class CountSummary {
    private String label;
    private int count;
    private int total;
    private int maximum;

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getMaximum() {
        return this.maximum;
    }
}
