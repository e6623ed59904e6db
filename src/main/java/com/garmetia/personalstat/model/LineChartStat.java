/*
 * Groups count line charts, each a LineChartSeries built with its own point and series count and
 * pointing back to this object, plus one label per chart. Static arrays give five title text view
 * ids, five title hook image view ids and five legend image view ids, indexed by chart position.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

import java.io.Serializable;

public final class LineChartStat implements Serializable {
    public final static int[] titleTextViewIds = {R.id.fragment_function_stat_line_chart_title_textView_1,
        R.id.fragment_function_stat_line_chart_title_textView_2,
        R.id.fragment_function_stat_line_chart_title_textView_3,
        R.id.fragment_function_stat_line_chart_title_textView_4,
        R.id.fragment_function_stat_line_chart_title_textView_5};

    public final static int[] titleHookImageViewIds = {R.id.fragment_function_stat_line_chart_title_hook_imageView_1,
            R.id.fragment_function_stat_line_chart_title_hook_imageView_2,
            R.id.fragment_function_stat_line_chart_title_hook_imageView_3,
            R.id.fragment_function_stat_line_chart_title_hook_imageView_4,
            R.id.fragment_function_stat_line_chart_title_hook_imageView_5};

    public final static int[] legendImageViewIds = {R.id.fragment_function_stat_line_chart_legend_imageView_1,
            R.id.fragment_function_stat_line_chart_legend_imageView_2,
            R.id.fragment_function_stat_line_chart_legend_imageView_3,
            R.id.fragment_function_stat_line_chart_legend_imageView_4,
            R.id.fragment_function_stat_line_chart_legend_imageView_5};

    private int count;
    private String[] labels;
    private LineChartSeries[] series;

    /**
     * pointCounts and seriesCounts are read at indexes 0 to count - 1 and need at least count
     * entries. Labels start as count null slots.
     */
    public LineChartStat(int count, int[] pointCounts, int[] seriesCounts) {
        this.count = count;
        this.labels = new String[this.count];
        this.series = new LineChartSeries[this.count];

        for (int seriesIndex = 0; seriesIndex < this.count; ++seriesIndex) {
            this.series[seriesIndex] = new LineChartSeries(this, pointCounts[seriesIndex],
                    seriesCounts[seriesIndex]);
        }

    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Replaces the labels array as given, without checking its length against count.
     */
    public final void setLabels(String[] labels) {
        this.labels = labels;
    }


    /**
     * Returns the internal array, so replacing an element swaps that chart for every caller.
     */
    public final LineChartSeries[] getSeries() {
        return this.series;
    }

    public final String[] getLabels() {
        return this.labels;
    }
}
