package com.fr.plugin.chart.radar;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's radar chart type.
 */
public class RadarIndependentVanChart extends AbstractIndependentVanChart {
    public RadarIndependentVanChart() {
        super("Radar");
    }
}
