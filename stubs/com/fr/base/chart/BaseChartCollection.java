package com.fr.base.chart;

import com.fr.script.Calculator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the chart engine's chart collection: the charts of a chart file, under an ID that a
 * clone keeps.
 */
public class BaseChartCollection implements Cloneable {
    private static final AtomicLong NEXT_ID = new AtomicLong();
    private final String id = "charts" + NEXT_ID.incrementAndGet();
    private final JSONArray charts;

    public BaseChartCollection(JSONArray charts) {
        this.charts = charts;
    }

    public String getID() {
        return id;
    }

    public int getChartCount() {
        return charts.length();
    }

    public JSONObject getChart(int index) {
        return charts.getJSONObject(index);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * A painter with one glyph for each chart, at the given size.
     */
    public BaseChartPainter createChartPainterJustTableDataAndDealFormual(Calculator calc, int width, int height) {
        List<BaseChartGlyph> glyphs = new ArrayList<BaseChartGlyph>();
        for (int i = 0; i < getChartCount(); i++) {
            glyphs.add(new BaseChartGlyph(getChart(i), width, height));
        }
        return new BaseChartPainter(id, glyphs);
    }
}
