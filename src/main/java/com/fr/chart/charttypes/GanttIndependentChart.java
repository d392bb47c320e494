/*
 * Default chart type provider with the display name "Gantt Chart".
 */
package com.fr.chart.charttypes;

public class GanttIndependentChart extends AbstractIndependentChart {
    public GanttIndependentChart() {
        super("Gantt Chart");
    }
}
