package com.fr.plugin.chart.wordcloud;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's word cloud chart type.
 */
public class WordCloudIndependentVanChart extends AbstractIndependentVanChart {
    public WordCloudIndependentVanChart() {
        super("Word Cloud");
    }
}
