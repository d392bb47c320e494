package com.fr.base;

/**
 * Stand-in for the host's server settings, read from system properties: chart.serverCharset
 * (UTF-8 by default) and chart.recordExe4Chart (off by default). It is its own log config.
 */
public class ConfigManagerFactory {
    private static final ConfigManagerFactory INSTANCE = new ConfigManagerFactory();

    public static ConfigManagerFactory getProviderInstance() {
        return INSTANCE;
    }

    public String getServerCharset() {
        return System.getProperty("chart.serverCharset", "UTF-8");
    }

    public ConfigManagerFactory getLogConfig() {
        return this;
    }

    public boolean isRecordExe4Chart() {
        return Boolean.getBoolean("chart.recordExe4Chart");
    }
}
