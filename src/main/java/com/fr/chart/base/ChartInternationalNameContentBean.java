package com.fr.chart.base;

/**
 * A chart type's name and the plotID it is registered under.
 */
public class ChartInternationalNameContentBean {
    private String name;
    private String plotID;

    /**
     * Both values are stored as given; null is neither rejected nor replaced.
     */
    public ChartInternationalNameContentBean(String name, String plotID) {
        this.name = name;
        this.plotID = plotID;
    }

    public String getName() {
        return name;
    }

    public String getPlotID() {
        return plotID;
    }
}
