package com.fr.base.chart;

import java.util.List;

/**
 * Stand-in for the chart engine's painter: a glyph for each chart of a collection, under the
 * collection's ID.
 */
public class BaseChartPainter {
    private final String id;
    private final List<BaseChartGlyph> glyphs;

    BaseChartPainter(String id, List<BaseChartGlyph> glyphs) {
        this.id = id;
        this.glyphs = glyphs;
    }

    public String getID() {
        return id;
    }

    public int getGlyphCount() {
        return glyphs.size();
    }

    public BaseChartGlyph getGlyph(int index) {
        return glyphs.get(index);
    }
}
