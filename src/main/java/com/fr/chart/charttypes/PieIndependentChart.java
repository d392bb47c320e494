/*
 * Default chart type provider with the display name "Pie Chart".
 */
package com.fr.chart.charttypes;

public class PieIndependentChart extends AbstractIndependentChart {
    public PieIndependentChart() {
        super("Pie Chart");
    }
}
