// Stand-in for the outside chart library (org.achartengine): chart-wide settings and the series renderers.
// Only what the drawing uses is kept; the other setters the app calls do nothing.
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public final ArrayList<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    public final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
    public double xMin, xMax, yMin, yMax;
    public int axesColor = 0xff888888, labelsColor = 0xff888888, background, marginsColor;
    public float labelsTextSize = 10, pointSize = 3;
    public int[] margins = { 20, 30, 10, 20 }; // top, left, bottom, right
    public int xLabels = 5;

    public void a(XYSeriesRenderer renderer) { renderers.add(renderer); }
    public int e() { return renderers.size(); }
    public XYSeriesRenderer a(int index) { return renderers.get(index); }

    public void a(double min) { xMin = min; }
    public void b(double max) { xMax = max; }
    public void c(double min) { yMin = min; }
    public void d(double max) { yMax = max; }
    public void c(int color) { axesColor = color; }
    public void d(int color) { labelsColor = color; }
    public void b(int color) { background = color; }
    public void p(int color) { marginsColor = color; }
    public void a(float size) { labelsTextSize = size; }
    public void c(float size) { pointSize = size; }
    public void a(int[] topLeftBottomRight) { margins = topLeftBottomRight; }
    /** The number of numeric x labels; 0 leaves only the text labels. */
    public void n(int count) { xLabels = count; }
    public void a(double x, String text) { xTextLabels.put(x, text); }

    public void a(boolean flag) {}
    public void a(Align align) {}
    public void b(Align align) {}
    public void q(int color) {}
    public void u(int color) {}
    public void v(int color) {}
    public void b() {}
    public void d() {}
    public void l() {}
    public void p() {}
    public void q() {}
    public void s() {}
    public void u() {}
    public void E() {}
    public void G() {}
    public void K() {}
    public void S() {}
    public void U() {}
    public void W() {}
    public void aa() {}
    public void af() {}
}
