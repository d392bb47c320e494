package com.fr.plugin.chart.gantt;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's gantt chart type.
 */
public class GanttIndependentVanChart extends AbstractIndependentVanChart {
    public GanttIndependentVanChart() {
        super("Gantt");
    }
}
