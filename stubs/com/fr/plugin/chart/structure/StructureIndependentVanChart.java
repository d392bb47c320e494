package com.fr.plugin.chart.structure;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's structure chart type.
 */
public class StructureIndependentVanChart extends AbstractIndependentVanChart {
    public StructureIndependentVanChart() {
        super("Structure");
    }
}
