package com.fr.base.chart;

import com.fr.stable.web.Repository;

import org.json.JSONObject;

/**
 * Stand-in for the chart engine's glyph: one chart painted at a size. Nothing is rendered here.
 */
public class BaseChartGlyph {
    private final JSONObject chart;
    private final int width;
    private final int height;

    BaseChartGlyph(JSONObject chart, int width, int height) {
        this.chart = chart;
        this.width = width;
        this.height = height;
    }

    /**
     * The chart's plotID and data, and the size it was painted at.
     */
    public JSONObject toJSONObject(Repository repo) {
        return new JSONObject()
                .put("plotID", chart.getString("plotID"))
                .put("data", chart.get("data"))
                .put("width", width)
                .put("height", height);
    }
}
