// Stand-in for the outside chart library (org.achartengine): the series a chart draws.
package org.achartengine.model;

import java.util.ArrayList;

public class XYMultipleSeriesDataset {
    public final ArrayList<XYSeries> series = new ArrayList<XYSeries>();

    public void a(XYSeries added) {
        series.add(added);
    }

    /** The number of series. */
    public int a() {
        return series.size();
    }
}
