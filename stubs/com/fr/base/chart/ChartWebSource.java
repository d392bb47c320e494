package com.fr.base.chart;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host's store of what each chart of a page was built from, keyed by session and
 * chart ID.
 */
public class ChartWebSource {
    private static final Map<Object, Object> SOURCES = new ConcurrentHashMap<Object, Object>();

    private ChartWebSource() {
    }

    public static void putChartSource(String sessionID, String chartID, Object source) {
        SOURCES.put(Arrays.asList(sessionID, chartID), source);
    }

    public static Object getChartSource(String sessionID, String chartID) {
        return SOURCES.get(Arrays.asList(sessionID, chartID));
    }
}
