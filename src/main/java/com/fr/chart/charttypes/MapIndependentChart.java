/*
 * Default chart type provider with the display name "Map Chart".
 */
package com.fr.chart.charttypes;

public class MapIndependentChart extends AbstractIndependentChart {
    public MapIndependentChart() {
        super("Map Chart");
    }
}
