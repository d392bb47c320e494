package com.fr.plugin.chart.treemap;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's tree map chart type.
 */
public class TreeMapIndependentVanChart extends AbstractIndependentVanChart {
    public TreeMapIndependentVanChart() {
        super("Tree Map");
    }
}
