package com.fr.plugin.chart.pie;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's pie chart type.
 */
public class PieIndependentVanChart extends AbstractIndependentVanChart {
    public PieIndependentVanChart() {
        super("Pie");
    }
}
