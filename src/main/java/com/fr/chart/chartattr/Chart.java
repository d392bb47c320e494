package com.fr.chart.chartattr;

/**
 * A chart-type template, as a provider hands it out.
 */
public class Chart {
}
