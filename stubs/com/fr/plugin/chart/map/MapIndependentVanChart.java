package com.fr.plugin.chart.map;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's map chart type.
 */
public class MapIndependentVanChart extends AbstractIndependentVanChart {
    public MapIndependentVanChart() {
        super("Map");
    }
}
