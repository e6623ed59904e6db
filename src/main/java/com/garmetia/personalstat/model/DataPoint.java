/*
 * Pairs a double value with an int unit level, both 0 until set. UnitConverter.convert returns
 * these, and LineChartSeries.fillValues reads both parts when it scales chart values.
 */
package com.garmetia.personalstat.model;

public final class DataPoint {
    private double value = 0;
    private int unitLevel = 0;

    public DataPoint() {
    }

    public final double getValue() {
        return this.value;
    }

    public final void setValue(double value) {
        this.value = value;
    }

    public final void setUnitLevel(int unitLevel) {
        this.unitLevel = unitLevel;
    }

    public final int getUnitLevel() {
        return this.unitLevel;
    }
}
