package com.fr.plugin.chart.gauge;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's gauge chart type.
 */
public class GaugeIndependentVanChart extends AbstractIndependentVanChart {
    public GaugeIndependentVanChart() {
        super("Gauge");
    }
}
