/*
 * Serves the "writer_out_html" command by returning the attributes stored for one chart of a live
 * session. It looks up the session, takes the chartID parameter, fetches the stored source for
 * that session and chart from ChartWebSource, and copies a fixed set of keys into a JSON reply. An
 * expired session goes to the error handler instead.
 */
package com.fr.chart.web;

import com.fr.base.FRContext;
import com.fr.base.chart.ChartWebSource;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ChartWriteHtmlAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "writer_out_html";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(sessionID);
        if (sessionIDInfor == null) {
            ErrorHandlerHelper.getErrorHandler().error(req, res,
                    "SessionID: \"" + sessionID + "\" time out.");
            return;
        }
        String chartId = WebUtils.getHTTPRequestParameter(req, "chartID");
        // The stored source is looked up by the raw session ID and chart ID together. The same
        // chart ID under another session gives a different entry.
        Object chartAttr = ChartWebSource.getChartSource(sessionID, chartId);
        JSONObject returnValue = readAttrFromMap(chartAttr, chartId);
        PrintWriter writer = WebUtils.createPrintWriter(res);

        writer.print(returnValue);
        writer.flush();
        writer.close();
    }

    /**
     * 从map里读取json属性放到返回json里.
     */
    private JSONObject readAttrFromMap(Object chartAttrObj, String chartId) {
        // The stored source must be a Map or null. Anything else throws ClassCastException, which
        // is outside the try below.
        Map map = (Map)chartAttrObj;
        JSONObject returnValue = new JSONObject();
        // With no stored source, the reply is an empty JSON object rather than an error.
        if(map != null){
            try {
                returnValue.put("chartAttr", map.get("chartAttr"));
                returnValue.put("dependence", map.get("dependence"));
                returnValue.put("autoRefreshTime", map.get("autoRefreshTime"));
                returnValue.put("actionModel", map.get("actionModel"));
                // chartID is echoed from the request, not read from the map.
                returnValue.put("chartID", chartId);
                returnValue.put("canvasInfo", map.get("canvasInfo"));
                returnValue.put("canvasCount", map.get("canvasCount"));
                returnValue.put("sheetIndex", map.get("sheetIndex"));
                returnValue.put("ecName", map.get("ecName"));
                returnValue.put("wrapperName", map.get("wrapperName"));
                returnValue.put("jsOptions",map.get("jsOptions"));
                returnValue.put("requiredJS",map.get("requiredJS"));
            } catch (Exception e){
                FRContext.getLogger().error(e.getMessage());
            }
        }
        return returnValue;
    }
}
