package com.fr.plugin.chart.column;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's column chart type.
 */
public class ColumnIndependentVanChart extends AbstractIndependentVanChart {
    public ColumnIndependentVanChart() {
        super("Column");
    }
}
