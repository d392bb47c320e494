package com.fr.plugin.chart.funnel;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's funnel chart type.
 */
public class FunnelIndependentVanChart extends AbstractIndependentVanChart {
    public FunnelIndependentVanChart() {
        super("Funnel");
    }
}
