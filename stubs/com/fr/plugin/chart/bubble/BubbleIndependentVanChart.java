package com.fr.plugin.chart.bubble;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's bubble chart type.
 */
public class BubbleIndependentVanChart extends AbstractIndependentVanChart {
    public BubbleIndependentVanChart() {
        super("Bubble");
    }
}
