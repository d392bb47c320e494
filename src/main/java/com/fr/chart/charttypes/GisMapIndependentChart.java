/*
 * Default chart type provider with the display name "GIS Map Chart".
 */
package com.fr.chart.charttypes;

public class GisMapIndependentChart extends AbstractIndependentChart {
    public GisMapIndependentChart() {
        super("GIS Map Chart");
    }
}
