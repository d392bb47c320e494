/*
 * Default chart type provider with the display name "Line Chart".
 */
package com.fr.chart.charttypes;

public class LineIndependentChart extends AbstractIndependentChart {
    public LineIndependentChart() {
        super("Line Chart");
    }
}
