// Stand-in for the outside chart library (org.achartengine): one titled series of (x, y) points.
package org.achartengine.model;

import java.util.ArrayList;

public class XYSeries {
    public final String title;
    public final ArrayList<double[]> points = new ArrayList<double[]>();

    public XYSeries(String title) {
        this.title = title;
    }

    /** Adds the point (x, y). */
    public void a(double x, double y) {
        points.add(new double[] { x, y });
    }
}
