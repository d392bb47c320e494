/*
 * Default chart type provider with the display name "Bar Chart".
 */
package com.fr.chart.charttypes;

public class BarIndependentChart extends AbstractIndependentChart {
    public BarIndependentChart() {
        super("Bar Chart");
    }
}
