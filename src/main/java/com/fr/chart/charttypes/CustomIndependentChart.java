/*
 * Default chart type provider with the display name "Custom Chart".
 */
package com.fr.chart.charttypes;

public class CustomIndependentChart extends AbstractIndependentChart {
    public CustomIndependentChart() {
        super("Custom Chart");
    }
}
