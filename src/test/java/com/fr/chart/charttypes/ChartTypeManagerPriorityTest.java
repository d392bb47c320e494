package com.fr.chart.charttypes;

import com.fr.chart.fun.IndependentChartProvider;

import org.junit.Test;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Its own JVM: a group under a priority that is not a number stays in the registry.
 */
public class ChartTypeManagerPriorityTest {

    @Test
    public void aPriorityThatIsNotANumberBreaksTheOrderedListingsOnly() {
        ChartTypeManager.initChartTypes();
        // This is never uninstalled, so the unparsable group stays for the rest of the JVM. That
        // is why this test runs apart from ChartTypeManagerTest.
        ChartTypeManagerTest.install(IndependentChartProvider.XML_TAG, ChartTypeManagerTest.provider("High", ""), "PluginHigh", "high");

        assertTrue(ChartTypeManager.getInstance().containsPlot("PluginHigh"));
        assertThrows(NumberFormatException.class, () -> ChartTypeManager.getInstance().getAllChartBaseNames());
        assertThrows(NumberFormatException.class, ChartTypeManager::getFirstChart);
    }
}
