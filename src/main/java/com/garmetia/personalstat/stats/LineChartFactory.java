/*
 * Builds an achartengine line chart view from a LineChartSeries. createChart gathers labels, x
 * values, y series and colors, and lets applyRenderer pass shared sizes and margins and add one
 * series renderer per color. It then tunes axis range, colors and labels, and has fillDataset pair
 * x and y values into one XYSeries per label before both go into a GraphicalView. The x range
 * comes from the first x array via minimum and maximum, and for seven points the x labels become
 * weekday names.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.graphics.Paint.Align;
import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.model.LineChartSeries;
import com.garmetia.personalstat.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * @Title: LineChartFactory.java
 * @Description: 图表工厂类
 */
public final class LineChartFactory {

	/**
	 * Returns the largest element by a linear scan, or -1 for an empty array; for {3, 7, 5} it
	 * gives 7.
	 */
	private static double maximum(double[] xValues) {
		if (xValues.length <= 0) {
			return -1;
		}
		double max = xValues[0];
		for (int i = 0; i < xValues.length; i++) {
			double current = xValues[i];
			if (current > max) {
				max = current;
			}
		}
		return max;
	}

	/**
	 * Returns the smallest element by a linear scan, or -1 for an empty array; for {3, 7, 5} it
	 * gives 3.
	 */
	private static double minimum(double[] xValues) {
		if (xValues.length <= 0) {
			return -1;
		}
		double min = xValues[0];
		for (int i = 0; i < xValues.length; i++) {
			double current = xValues[i];
			if (current < min) {
				min = current;
			}
		}
		return min;
	}

	public static View createChart(Context context, LineChartSeries series) {

		String[] titles = series.getLabels();
		List<double[]> x = new ArrayList<double[]>();
		int seriesCount = series.getSeriesCount();
		// Every label gets a reference to the same x array, so all series share one x axis and
		// x.get(0) stands for all of them.
		for (int i = 0; i < titles.length; i++) {
			x.add(series.getXValues());
		}
		List<double[]> values = series.getSeries();
		int[] colors = series.getLineColorIds();

		// Styles are sized by getSeriesCount while applyRenderer indexes them by the number of
		// colors, so there must be at least as many series as colors.
		PointStyle[] styles = new PointStyle[seriesCount];
		for (int i = 0; i < seriesCount; i++) {
			styles[i] = PointStyle.CIRCLE;
		}

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		applyRenderer(context, renderer, colors, styles);

		for (int i = 0; i < renderer.e(); i++) {
			((XYSeriesRenderer) renderer.a(i)).m();
		}

		// Pads the x range by half a unit on each side, so x values 1 to 7 give 0.5 to 7.5; at
		// least one label is needed, or x.get(0) throws.
		double minX = minimum(x.get(0)) - 0.5;
		double maxX = maximum(x.get(0)) + 0.5;

		double maxY = series.getAxisMax();
		double minY = series.getAxisMin();
		int axesColor = context.getResources()
				.getColor(R.color.line_chart_axes);
		int labelsColor = context.getResources().getColor(
				R.color.line_chart_label);
		renderer.b();
		renderer.S();
		renderer.U();
		renderer.a(minX);
		renderer.b(maxX);
		renderer.c(minY);
		renderer.d(maxY);
		renderer.c(axesColor);
		renderer.d(labelsColor);
		// With 10 or more points the value passed is a third of the count using integer division,
		// so 30 points give 10 and 31 also give 10; shorter series pass the count itself.
		if (x.get(0).length >= 10) {
			renderer.n(x.get(0).length / 3);
		} else {
			renderer.n(x.get(0).length);
		}

		renderer.aa();
		renderer.a(true);
		renderer.a(Align.RIGHT);
		renderer.b(Align.RIGHT);
		renderer.a(false);
		renderer.G();
		renderer.s();
		renderer.p(context.getResources().getColor(R.color.line_chart_background));
		renderer.b(context.getResources().getColor(
				R.color.line_chart_background));
		renderer.u();
		renderer.K();

		// 一周七天时用星期名称作为横轴标签
		if (series.getPointCount() == 7) {
			renderer.n(0);
			String[] dayLabel = {
					AppUtils.getStringResource(
							context,
							R.string.fragment_function_stat_calendar_week_7_textview),
					AppUtils.getStringResource(
							context,
							R.string.fragment_function_stat_calendar_week_1_textview),
					AppUtils.getStringResource(
							context,
							R.string.fragment_function_stat_calendar_week_2_textview),
					AppUtils.getStringResource(
							context,
							R.string.fragment_function_stat_calendar_week_3_textview),
					AppUtils.getStringResource(
							context,
							R.string.fragment_function_stat_calendar_week_4_textview),
					AppUtils.getStringResource(
							context,
							R.string.fragment_function_stat_calendar_week_5_textview),
					AppUtils.getStringResource(
							context,
							R.string.fragment_function_stat_calendar_week_6_textview) };
			for (int index = 0; index < 7; index++) {
				renderer.a(index, dayLabel[index]);
			}
		}
		renderer.a(Align.CENTER);
		renderer.p();
		renderer.l();
		renderer.E();
		renderer.af();
		renderer.u(context.getResources().getColor(
				R.color.line_chart_label));
		renderer.v(context.getResources().getColor(
				R.color.line_chart_label));
		renderer.q(context.getResources().getColor(
				R.color.line_chart_x_axes));
		renderer.a(false);
		renderer.p();
		renderer.q();
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		fillDataset(dataset, titles, x, values);
		// fillDataset adds one series per label and applyRenderer one renderer per color; if the
		// two counts compared here differ, an IllegalArgumentException stops the chart from being
		// built.
		if (dataset.a() != renderer.e()) {
			throw new IllegalArgumentException(
					"Dataset and renderer should be not null and should have the same number of series");
		}
		org.achartengine.a.c m_AchartCoreEngine = new org.achartengine.a.c(dataset, renderer);
		View mm = new GraphicalView(context, m_AchartCoreEngine);
		mm.setBackgroundColor(context.getResources().getColor(
				R.color.line_chart_background));
		return mm;
	}

	/**
	 * Passes the label text size, point size and the top, left, bottom and right margin dimensions
	 * to the renderer, then adds one XYSeriesRenderer per color with the style at the same index.
	 */
	private static void applyRenderer(Context context,
			XYMultipleSeriesRenderer renderer, int[] colors, PointStyle[] styles) {
		renderer.W();
		renderer.d();
		renderer.a(context.getResources().getDimension(
				R.dimen.line_chart_label_textSize));
		renderer.c(context.getResources().getDimension(
				R.dimen.line_chart_pointSize));
		renderer.a(new int[] {
				(int) context.getResources().getDimension(
						R.dimen.line_chart_render_margin_top),
				(int) context.getResources().getDimension(
						R.dimen.line_chart_render_margin_left),
				(int) context.getResources().getDimension(
						R.dimen.line_chart_render_margin_bottom),
				(int) context.getResources().getDimension(
						R.dimen.line_chart_render_margin_right), });

		int length = colors.length;
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.a(colors[i]);
			r.a(styles[i]);
			renderer.a(r);
		}
	}

	/**
	 * Builds one XYSeries per title, pairing xV[k] with yV[k] for every k of the x array, so each
	 * y array must be at least as long as the shared x array.
	 */
	private static void fillDataset(XYMultipleSeriesDataset dataset,
			String[] titles, List<double[]> xValues, List<double[]> yValues) {
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			XYSeries series = new XYSeries(titles[i]);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.a(xV[k], yV[k]);
			}
			dataset.a(series);
		}
	}
}
