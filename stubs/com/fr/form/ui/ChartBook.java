package com.fr.form.ui;

import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.ChartWebSource;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.script.Calculator;
import com.fr.stable.fun.IOFileAttrMark;
import com.fr.stable.web.Repository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the chart engine's chart book. A chart file here is JSON:
 * {"charts": [{"plotID": "...", "data": {"Q1": 120, ...}}, ...]}.
 */
public class ChartBook {
    private BaseChartCollection chartCollection;

    public void readStream(InputStream in) {
        chartCollection = new BaseChartCollection(new JSONObject(new JSONTokener(in)).getJSONArray("charts"));
    }

    public BaseChartCollection getChartCollection() {
        return chartCollection;
    }

    /**
     * Chart files here carry no attribute marks.
     */
    public IOFileAttrMark getAttrMark(String name) {
        return null;
    }

    /**
     * The page config: the session ID, and each chart's ID and plotID. What each chart is built from
     * is stored in ChartWebSource, with the wrapper and scripts its type is drawn by.
     */
    public JSONObject createContentJSONConfig(Repository repo, Calculator calc) {
        JSONArray charts = new JSONArray();
        for (int i = 0; i < chartCollection.getChartCount(); i++) {
            JSONObject chart = chartCollection.getChart(i);
            String chartID = chartCollection.getID() + "__index__" + i;
            String plotID = chart.getString("plotID");
            Map<String, Object> source = new HashMap<String, Object>();
            source.put("chartAttr", chart);
            source.put("wrapperName", ChartTypeManager.getInstance().getWrapperName(plotID));
            source.put("requiredJS", ChartTypeManager.getInstance().getRequiredJS(plotID));
            ChartWebSource.putChartSource(repo.getSessionID(), chartID, source);
            charts.put(new JSONObject().put("chartID", chartID).put("plotID", plotID));
        }
        return new JSONObject().put("sessionID", repo.getSessionID()).put("charts", charts);
    }
}
