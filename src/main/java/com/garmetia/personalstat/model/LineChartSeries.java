/*
 * Holds the data of one line chart: seriesCount lines of pointCount y values over shared x
 * positions, with labels, legend ids and line colour ids. The constructor sets the x positions and
 * zeroed y arrays. fillValues then scales a flat value list, copies it into the lines and derives
 * maxUnit and the axis bounds. The getters for maxUnit, axisMax and axisMin read 0 until
 * fillValues runs.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.stats.UnitConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class LineChartSeries implements Serializable {
    private int[] legendIds;
    private int pointCount;
    private int seriesCount;
    private double[] xValues;
    private List<double[]> series;
    private String[] labels;
    private int maxUnit;
    private int[] lineColorIds;
    private int axisMax;
    private int axisMin;
    /**
     * Owning LineChartStat, set by the constructor and readable from the same package.
     */
    final LineChartStat chart;

    public LineChartSeries(LineChartStat chart, int pointCount, int seriesCount) {
        this.chart = chart;
        this.pointCount = pointCount;
        this.seriesCount = seriesCount;
        this.labels = new String[this.seriesCount];
        this.maxUnit = 0;
        // Seven points get x positions 0 to 6, and any other count gets 1 to pointCount. So 3
        // points give {1, 2, 3}, and 0 points give an empty array.
        if (this.pointCount == 7) {
        	this.xValues = new double[] {0.0D, 1.0D, 2.0D, 3.0D, 4.0D, 5.0D, 6.0D};
        } else {
        	this.xValues = new double[this.pointCount];

        	for (int xIndex = 1; xIndex <= this.pointCount; ++xIndex) {
        		this.xValues[xIndex - 1] = xIndex;
        	}
        }

        this.series = new ArrayList<double[]>();

        for (int seriesIndex = 0; seriesIndex < this.seriesCount; ++seriesIndex) {
            this.series.add(new double[this.pointCount]);
        }

    }

    public final void setLabels(String[] labels) {
        this.labels = labels;
    }

    /**
     * valueList holds all series back to back, pointCount values each, and needs at least
     * seriesCount * pointCount entries. For unitFlag 1 or 12 the values are first brought to one
     * common unit, and valueList itself is divided in place whenever that takes a division.
     */
    public final void fillValues(double[] valueList, int unitFlag) {
        int unitLevelValue = 0;
        double maxValue = -1.0D; // 展示的曲线图的最大值
        double minValue = Integer.MAX_VALUE;
        ArrayList<DataPoint> transPoints = null;
        int index;
        // 单位 1 按 60 换算，单位 12 按 1024 换算，统一到最大的单位
        if (unitFlag == 1 || unitFlag == 12) {
            transPoints = new ArrayList<DataPoint>();
            int maxDataPointLevel = 0;

            // maxDataPointLevel ends as the highest unit level UnitConverter reports, or 0 if none
            // is higher.
            for (index = 0; index < valueList.length; ++index) {
                DataPoint dataPoint = UnitConverter.convert(valueList[index], unitFlag);
                if (maxDataPointLevel <= dataPoint.getUnitLevel()) {
                    maxDataPointLevel = dataPoint.getUnitLevel();
                }

                transPoints.add(dataPoint);
            }

            int unitLevel;
            switch (unitFlag) {

            case 1:
            	unitLevel = maxDataPointLevel;

            	// Divides every value by 60 once for each level above 2. With top level 4 the test
            	// passes at 4 and at 3, so values end divided by 3600 and every point is tagged
            	// with level 4. At top level 2 or below nothing is divided, and each point keeps
            	// the level the converter gave it.
            	while (true) {
            		if (unitLevel-- <= 2) {
            			break;
            		}

            		for (index = 0; index < valueList.length; ++index) {
            			double value = valueList[index];
            			value = value / 60.0D;
            			valueList[index] = value;
            			DataPoint dataPoint = new DataPoint();
            			dataPoint.setUnitLevel(maxDataPointLevel);
            			dataPoint.setValue(valueList[index]);
            			transPoints.set(index, dataPoint);
            		}
            	}
            break;
            case 12:

                unitLevel = maxDataPointLevel;

                // Divides by 1024 once for each further step of 7 above the first: top level 7
                // gives no division, 8 and 14 give one, and 15 gives two. Divided points are all
                // tagged with the top level.
                while (true) {
                    unitLevel -= 7;
                    if (unitLevel <= 0) {
                        break;
                    }

                    for (index = 0; index < valueList.length; ++index) {
                        valueList[index] /= 1024.0;
                        DataPoint dataPoint = new DataPoint();
                        dataPoint.setUnitLevel(maxDataPointLevel);
                        dataPoint.setValue(valueList[index]);
                        transPoints.set(index, dataPoint);
                    }
                }
            }
        }

        index = 0;

        for (int seriesIndex = 0; seriesIndex < this.seriesCount; ++seriesIndex) {
            double[] values = this.series.get(seriesIndex);

            for (int pointIndex = 0; pointIndex < this.pointCount; ++pointIndex) {

                // Other flags use the converter result as it is, while for 1 and 12 the prepared
                // point from transPoints replaces it.
                DataPoint point = UnitConverter.convert(valueList[index], unitFlag);

                if (unitFlag == 1 || unitFlag == 12) {
                    point = transPoints.get(index);
                }

                double value = point.getValue();
                // The comparison starts at 0, so maxUnit ends as the highest level of 0 or above
                // among the points. It is not reset, so if no point reaches 0 it keeps its earlier
                // value.
                if (point.getUnitLevel() >= unitLevelValue) {
                    this.maxUnit = point.getUnitLevel();
                    unitLevelValue = point.getUnitLevel();
                }

                // Negative values are drawn as 0 and also count as 0 for the axis bounds.
                if (value < 0.0D) {
                    value = 0.0D;
                }

                values[pointIndex] = value;
                ++index;
                if (value > maxValue) {
                    maxValue = value;
                }
                if (value < minValue) {
                    minValue = value;
                }
            }
        }

        // axisMax is 1.2 times the peak, rounded down, plus 1 when rounding drops below the peak.
        // Peak 10 gives 12, while peak 0.5 gives 0.6, rounded to 0, so 1. axisMin is 0.6 times the
        // lowest value, rounded down: 3.5 gives 2.
        if ((int) (1.2 * maxValue) < maxValue) {
            this.axisMax = (int) (1.2 * maxValue) + 1;
        } else {
            this.axisMax = (int) (1.2 * maxValue);
        }

        this.axisMin = (int) (0.6 * minValue);
    }

    /**
     * Only the count changes. xValues and the series arrays keep the length set by the
     * constructor.
     */
    public final void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public final void setLegendIds(int[] legendIds) {
        this.legendIds = legendIds;
    }

    public final int[] getLegendIds() {
        return this.legendIds;
    }

    public final void setLineColorIds(int[] lineColorIds) {
        this.lineColorIds = lineColorIds;
    }

    public final int getPointCount() {
        return this.pointCount;
    }

    public final int getSeriesCount() {
        return this.seriesCount;
    }

    public final double[] getXValues() {
        return this.xValues;
    }

    public final List<double[]> getSeries() {
        return this.series;
    }

    public final int getMaxUnit() {
        return this.maxUnit;
    }

    public final int[] getLineColorIds() {
        return this.lineColorIds;
    }

    public final int getAxisMax() {
        return this.axisMax;
    }

    public final int getAxisMin() {
        return this.axisMin;
    }

    public final String[] getLabels() {
        return this.labels;
    }
}
