/*
 * Default chart type provider with the display name "Radar Chart".
 */
package com.fr.chart.charttypes;

public class RadarIndependentChart extends AbstractIndependentChart {
    public RadarIndependentChart() {
        super("Radar Chart");
    }
}
