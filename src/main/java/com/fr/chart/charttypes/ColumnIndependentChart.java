/*
 * Default chart type provider with the display name "Column Chart".
 */
package com.fr.chart.charttypes;

public class ColumnIndependentChart extends AbstractIndependentChart {
    public ColumnIndependentChart() {
        super("Column Chart");
    }
}
