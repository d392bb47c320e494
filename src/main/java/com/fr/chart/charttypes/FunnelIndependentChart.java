/*
 * Default chart type provider with the display name "Funnel Chart".
 */
package com.fr.chart.charttypes;

public class FunnelIndependentChart extends AbstractIndependentChart {
    public FunnelIndependentChart() {
        super("Funnel Chart");
    }
}
