/*
 * Gives each chart type a default provider: a subclass passes only its display name, and every
 * other answer is fixed here as one blank chart template, an empty wrapper name, no extra scripts
 * and an empty image path.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.fun.IndependentChartProvider;
import com.fr.stable.ArrayUtils;
import com.fr.stable.StringUtils;

/**
 * A default chart type: one chart template, no wrapper, no scripts of its own and no image.
 */
public abstract class AbstractIndependentChart implements IndependentChartProvider {
    /**
     * Built once per instance and returned as is, so getChartTypes gives the same array on every
     * call.
     */
    private final Chart[] charts = new Chart[]{new Chart()};
    private final String chartName;

    protected AbstractIndependentChart(String chartName) {
        this.chartName = chartName;
    }

    @Override
    public Chart[] getChartTypes() {
        return charts;
    }

    @Override
    public String getChartName() {
        return chartName;
    }

    @Override
    public String getWrapperName() {
        return StringUtils.EMPTY;
    }

    @Override
    public String[] getRequiredJS() {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    @Override
    public String getChartImagePath() {
        return StringUtils.EMPTY;
    }
}
