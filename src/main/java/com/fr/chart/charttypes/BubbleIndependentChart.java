/*
 * Default chart type provider with the display name "Bubble Chart".
 */
package com.fr.chart.charttypes;

public class BubbleIndependentChart extends AbstractIndependentChart {
    public BubbleIndependentChart() {
        super("Bubble Chart");
    }
}
