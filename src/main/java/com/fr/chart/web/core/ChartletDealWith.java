/*
 * Renders the standalone chart page and offers the shared calculator setup for charts.
 * dealWithChartlet obtains a session ID, then fills a template map with charset, title, chart
 * config and map sources. It writes the chart.html template with caching disabled. When chart
 * execution logging is enabled, it records the elapsed time and the declared SQL.
 */
package com.fr.chart.web.core;

import com.fr.base.ChartPreStyleServerManager;
import com.fr.base.ConfigManagerFactory;
import com.fr.base.FRContext;
import com.fr.data.TableDataSource;
import com.fr.form.ui.ChartBook;
import com.fr.general.DeclareRecordType;
import com.fr.general.ExecuteInfo;
import com.fr.general.FRLogManager;
import com.fr.general.FRLogger;
import com.fr.record.ExecuteRecord;
import com.fr.script.Calculator;
import com.fr.stable.web.Repository;
import com.fr.stable.web.Weblet;
import com.fr.web.RepositoryDeal;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ChartletDealWith {
    private ChartletDealWith() {
    }

    public static void dealWithChartlet(HttpServletRequest req, HttpServletResponse res,
                                       Weblet weblet) throws Exception {
        String sessionID = SessionDealWith.generateSessionID(req, res, weblet);
        // With no usable session, nothing is written to the response.
        if (sessionID == null || !SessionDealWith.hasSessionID(sessionID)) {
          return;
        } else {
            dealWithChartHtml(req, res, sessionID);
        }
    }


    private static void dealWithChartHtml(HttpServletRequest req,
                                         HttpServletResponse res, String sessionID) throws Exception {
        // This casts before the null check. A session of another type throws here instead of
        // returning.
        ChartSessionIDInfor sessionIDInfor = (ChartSessionIDInfor) SessionDealWith.getSessionIDInfor(sessionID);
        if (sessionIDInfor == null) {
            return;
        }

        RepositoryDeal repositoryI = new RepositoryDeal(req, sessionIDInfor, 96);
        // The measured time covers building the map and writing the template, not creating the
        // session.
        long begin = System.currentTimeMillis();
        noCache(res);
        Map<String, Object> map = initMap4Chart(sessionIDInfor, repositoryI, sessionID);
        WebUtils.writeOutTemplate("/com/fr/chart/web/core/chart.html",
                res, map);
        long end = System.currentTimeMillis();
        // The record is made only after the page is fully written, so logging cannot delay or
        // alter the output.
        if (ConfigManagerFactory.getProviderInstance().getLogConfig().isRecordExe4Chart()) {
            chartExecuteLogRecord(sessionIDInfor, begin, end, map, FRLogManager.getDeclareSQLContent());
        }
    }


    private static Map<String, Object> initMap4Chart(ChartSessionIDInfor sessionIDInfor, Repository repositoryI, String sessionID) {
        ChartBook chart = sessionIDInfor.getChartBook2Show();
        Calculator c = mixCalculate2Chart(chart);
        Map<String, Object> map = new HashMap<String, Object>();
        // If the book is null or any step fails, the error is logged. The template still renders
        // with only the keys put so far.
        try {
            map.put("charset", ConfigManagerFactory.getProviderInstance().getServerCharset());
            map.put("chartlet_title", sessionIDInfor.getWebTitle());
            map.put("config", chart.createContentJSONConfig(repositoryI, c));
            map.put("Baidu",
                    ChartPreStyleServerManager.getProviderInstance().getBaiduSource());
            map.put("Google",
                    ChartPreStyleServerManager.getProviderInstance().getGoogleSource());
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
        return map;
    }


    public static Calculator mixCalculate2Chart(ChartBook chart) {
        // Registering the book under TableDataSource.KEY makes it the data source for formula
        // evaluation. The refresh action relies on this too.
        Calculator c = Calculator.createCalculator();
        c.setAttribute(TableDataSource.KEY, chart);
        return c;
    }

    private static void noCache(HttpServletResponse res) {
        res.setHeader("Pragma", "No-cache");
        res.setHeader("Cache-Control", "no-cache, no-store");
        // An Expires date in the past, together with the headers above, makes browsers and proxies
        // refetch the page each time.
        res.setDateHeader("Expires", -10);
    }

    private static void chartExecuteLogRecord(ChartSessionIDInfor sessionIDInfor, long begin, long end, Map map, String sql) {
        // The session is set on the log manager so the record is tied to this session.
        FRLogManager.setSession(sessionIDInfor);
        try {
            String param = FRLogger.createParamString(map);
            // The duration is in milliseconds, end minus begin. The parameters logged are the
            // template map's entries, not the request parameters.
            ExecuteInfo executeInfo = new ExecuteInfo(param, end - begin, sql);
            // The record path comes from the CHARTLET parameter, or falls back to the book path.
            FRContext.getLogger().getRecordManager().recordInfo(
                    new ExecuteRecord(sessionIDInfor.getChartPath(), DeclareRecordType.EXECUTE_TYPE_FORM, executeInfo));
        } catch (Throwable e) {
            //如果记录manager出错
            FRContext.getLogger().log(Level.WARNING, e.getMessage(), e);
            FRContext.getLogger().log(Level.WARNING, "RecordManager error. Record is close.");
        }
    }
}
