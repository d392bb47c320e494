package com.fr.chart.fun;

import com.fr.chart.chartattr.Chart;

/**
 * A chart type, as a plugin declares it under XML_TAG or ChartTypeManager registers it by default.
 */
public interface IndependentChartProvider {

    /**
     * ChartTypeManager ignores any provider injected under another tag, so it never becomes a
     * plot.
     */
    String XML_TAG = "IndependentChartProvider";

    /**
     * The chart templates of this type, at least one. The same array on every call.
     */
    Chart[] getChartTypes();

    String getChartName();

    /**
     * The name of the script wrapper that draws this type, empty when there is none.
     */
    String getWrapperName();

    /**
     * The scripts this type needs beside the default ones, never null.
     */
    String[] getRequiredJS();

    String getChartImagePath();
}
