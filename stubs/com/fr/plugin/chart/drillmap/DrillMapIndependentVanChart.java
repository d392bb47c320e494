package com.fr.plugin.chart.drillmap;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's drill map chart type.
 */
public class DrillMapIndependentVanChart extends AbstractIndependentVanChart {
    public DrillMapIndependentVanChart() {
        super("Drill Map");
    }
}
