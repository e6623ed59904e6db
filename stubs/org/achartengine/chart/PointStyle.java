// Stand-in for the outside chart library (org.achartengine): the point style of a series.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
