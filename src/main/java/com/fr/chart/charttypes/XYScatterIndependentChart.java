/*
 * Default chart type provider with the display name "Scatter Chart".
 */
package com.fr.chart.charttypes;

public class XYScatterIndependentChart extends AbstractIndependentChart {
    public XYScatterIndependentChart() {
        super("Scatter Chart");
    }
}
