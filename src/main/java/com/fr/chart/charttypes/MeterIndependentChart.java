/*
 * Default chart type provider with the display name "Meter Chart".
 */
package com.fr.chart.charttypes;

public class MeterIndependentChart extends AbstractIndependentChart {
    public MeterIndependentChart() {
        super("Meter Chart");
    }
}
