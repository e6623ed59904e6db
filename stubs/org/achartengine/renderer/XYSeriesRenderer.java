// Stand-in for the outside chart library (org.achartengine): how one series is drawn.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    public int color = 0xff0000ff;
    public PointStyle pointStyle;

    /** Line colour. */
    public void a(int color) {
        this.color = color;
    }

    public void a(PointStyle style) {
        pointStyle = style;
    }

    public void m() {
    }
}
