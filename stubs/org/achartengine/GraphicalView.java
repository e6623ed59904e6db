// Stand-in for the outside chart library (org.achartengine): the view that shows a chart.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class GraphicalView extends View {
    private final org.achartengine.a.c chart;

    public GraphicalView(Context context, org.achartengine.a.c chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas, getWidth(), getHeight());
    }
}
