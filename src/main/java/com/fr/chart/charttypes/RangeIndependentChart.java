/*
 * Default chart type provider with the display name "Range Chart".
 */
package com.fr.chart.charttypes;

public class RangeIndependentChart extends AbstractIndependentChart {
    public RangeIndependentChart() {
        super("Range Chart");
    }
}
