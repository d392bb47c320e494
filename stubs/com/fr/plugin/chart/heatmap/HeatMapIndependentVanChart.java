package com.fr.plugin.chart.heatmap;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's heat map chart type.
 */
public class HeatMapIndependentVanChart extends AbstractIndependentVanChart {
    public HeatMapIndependentVanChart() {
        super("Heat Map");
    }
}
