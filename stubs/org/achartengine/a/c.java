// Stand-in for the outside chart library (org.achartengine): a line chart of a dataset drawn as the renderer says.
package org.achartengine.a;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.chart.PointStyle;

import java.util.Map;

/**
 * Draws a bare line chart from the renderer's public fields, with no legend, titles or grid
 * whatever the settings, all of which AChartEngine's line chart can show.
 */
public class c {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    public c(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /** Draws axes, x labels, the y range and every series as a line through its points. */
    public void draw(Canvas canvas, int width, int height) {
        XYMultipleSeriesRenderer r = renderer;
        int left = r.margins[1], top = r.margins[0];
        int right = width - r.margins[3], bottom = height - r.margins[2];
        // A range left unset stays 0 to 0 and is spread over a span of 1 here, whereas
        // AChartEngine fits an unset range to the data.
        double xSpan = r.xMax > r.xMin ? r.xMax - r.xMin : 1;
        double ySpan = r.yMax > r.yMin ? r.yMax - r.yMin : 1;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(r.marginsColor);
        paint.setColor(r.background);
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setColor(r.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        paint.setColor(r.labelsColor);
        paint.setTextSize(r.labelsTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom + r.labelsTextSize;
        for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
            canvas.drawText(label.getValue(), (float) (left + (label.getKey() - r.xMin) / xSpan * (right - left)), labelY, paint);
        }
        if (r.xLabels > 0) {
            double step = Math.max(1, Math.ceil(xSpan / r.xLabels));
            for (double x = Math.ceil(r.xMin); x <= r.xMax; x += step) {
                canvas.drawText(String.valueOf((long) x), (float) (left + (x - r.xMin) / xSpan * (right - left)), labelY, paint);
            }
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf((long) r.yMax), left - 2, top + r.labelsTextSize / 2, paint);
        canvas.drawText(String.valueOf((long) r.yMin), left - 2, bottom, paint);

        paint.setStrokeWidth(2);
        for (int i = 0; i < dataset.series.size() && i < r.renderers.size(); i++) {
            XYSeries series = dataset.series.get(i);
            XYSeriesRenderer seriesRenderer = r.renderers.get(i);
            paint.setColor(seriesRenderer.color);
            float lastX = 0, lastY = 0;
            for (int k = 0; k < series.points.size(); k++) {
                double[] point = series.points.get(k);
                float x = (float) (left + (point[0] - r.xMin) / xSpan * (right - left));
                float y = (float) (bottom - (point[1] - r.yMin) / ySpan * (bottom - top));
                if (k > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                if (seriesRenderer.pointStyle == PointStyle.CIRCLE) {
                    canvas.drawCircle(x, y, r.pointSize, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
