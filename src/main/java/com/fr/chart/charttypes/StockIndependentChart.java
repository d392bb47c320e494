/*
 * Default chart type provider with the display name "Stock Chart".
 */
package com.fr.chart.charttypes;

public class StockIndependentChart extends AbstractIndependentChart {
    public StockIndependentChart() {
        super("Stock Chart");
    }
}
