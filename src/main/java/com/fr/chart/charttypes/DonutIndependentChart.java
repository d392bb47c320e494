/*
 * Default chart type provider with the display name "Donut Chart".
 */
package com.fr.chart.charttypes;

public class DonutIndependentChart extends AbstractIndependentChart {
    public DonutIndependentChart() {
        super("Donut Chart");
    }
}
