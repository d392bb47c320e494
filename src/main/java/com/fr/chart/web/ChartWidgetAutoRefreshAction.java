/*
 * Handles the "chart_refresh" command by rebuilding the session's chart at a size the client asks
 * for and sending back each glyph's attributes as JSON. It looks up the session, reads chartWidth
 * and chartHeight, takes the chart book from the chart session, and has the chart collection build
 * a painter of that size. It then writes one JSON entry per glyph. If the session or the book is
 * missing, the error handler answers and nothing else is written.
 */
package com.fr.chart.web;

import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.BaseChartGlyph;
import com.fr.base.chart.BaseChartPainter;
import com.fr.chart.web.core.ChartSessionIDInfor;
import com.fr.chart.web.core.ChartletDealWith;
import com.fr.form.ui.ChartBook;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.web.RepositoryDeal;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ChartWidgetAutoRefreshAction extends ActionNoSessionCMD {
    public ChartWidgetAutoRefreshAction() {
        super();
    }

    public String getCMD() {
        return "chart_refresh";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res,
                          String sessionID) throws Exception {
        SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(sessionID);
        if (sessionIDInfor == null) {
            ErrorHandlerHelper.getErrorHandler().error(req, res,
                    "SessionID: \"" + sessionID + "\" time out.");
            return;
        }

        RepositoryDeal repositoryI = new RepositoryDeal(req, sessionIDInfor, 96);
        // The cast needs the session to have been created as a ChartSessionIDInfor; any other
        // session type throws ClassCastException here.
        ChartSessionIDInfor infor = (ChartSessionIDInfor) sessionIDInfor;
        // Both sizes are parsed as doubles and then truncated, so "400.7" becomes 400. A missing
        // or non-numeric parameter throws before any output is written.
        int w = (int) Double.parseDouble(WebUtils.getHTTPRequestParameter(req, "chartWidth"));
        int h = (int) Double.parseDouble(WebUtils.getHTTPRequestParameter(req, "chartHeight"));
        ChartBook chartBook = infor.getChartBook2Show();
        if (chartBook == null) {
            ErrorHandlerHelper.getErrorHandler().error(req, res,
                    "Chart: \"" + infor.getChartPath() + "\" can not be read.");
            return;
        }
        // This is the same calculator setup the chartlet page uses, with the book registered as
        // the table data source, so formulas resolve against this chart.
        Calculator c = ChartletDealWith.mixCalculate2Chart(chartBook);
        BaseChartCollection cc = (BaseChartCollection) chartBook.getChartCollection().clone();
        BaseChartPainter painter = cc.createChartPainterJustTableDataAndDealFormual(c, w, h);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < painter.getGlyphCount(); i++) {
            BaseChartGlyph glyph = (BaseChartGlyph) painter.getGlyph(i);
            JSONObject returnValue = new JSONObject();
            // Each ID joins the painter ID, "__index__" and the glyph's position. For example,
            // painter ID "p1" and the third glyph give "p1__index__2".
            returnValue.put("chartID", painter.getID() + "__index__" + i);
            returnValue.put("chartAttr", glyph.toJSONObject(repositoryI));
            list.add(returnValue);
        }
        JSONObject returnVal = new JSONObject();
        // The reply is a single object whose relateChartList array keeps the glyph order.
        returnVal.put("relateChartList", list.toArray());

        PrintWriter writer = WebUtils.createPrintWriter(res);
        writer.print(returnVal);
        writer.flush();
        writer.close();
    }
}
