package com.fr.base;

/**
 * Stand-in for the host's chart style settings: the map sources, from the system properties
 * chart.baiduSource and chart.googleSource (empty by default).
 */
public class ChartPreStyleServerManager {
    private static final ChartPreStyleServerManager INSTANCE = new ChartPreStyleServerManager();

    public static ChartPreStyleServerManager getProviderInstance() {
        return INSTANCE;
    }

    public String getBaiduSource() {
        return System.getProperty("chart.baiduSource", "");
    }

    public String getGoogleSource() {
        return System.getProperty("chart.googleSource", "");
    }
}
