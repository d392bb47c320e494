/*
 * Default chart type provider with the display name "Area Chart".
 */
package com.fr.chart.charttypes;

public class AreaIndependentChart extends AbstractIndependentChart {
    public AreaIndependentChart() {
        super("Area Chart");
    }
}
