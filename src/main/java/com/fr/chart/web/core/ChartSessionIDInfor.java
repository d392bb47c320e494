/*
 * Holds the per-session state of a standalone chart view: the remote address, the chart book path,
 * the request parameters and the authentication. The chart book itself is loaded lazily from the
 * path. Most form-related hooks of the widget session return null. The web title is taken from the
 * WEBTITLE parameter, or else from the book file's name.
 */
package com.fr.chart.web.core;

import com.fr.base.FRContext;
import com.fr.base.io.IOFile;
import com.fr.data.TableDataSource;
import com.fr.form.ui.ChartBook;
import com.fr.form.ui.WidgetProvider;
import com.fr.general.FRLogManager;
import com.fr.privilege.Authentication;
import com.fr.script.Calculator;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.IOFileAttrMark;
import com.fr.stable.script.CalculatorProvider;
import com.fr.web.core.WidgetSessionIDInfor;

import java.io.File;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ChartSessionIDInfor extends WidgetSessionIDInfor {
    /**
     * This can be null, whether passed in or left unset after a failed read. getChartBook2Show
     * then tries to load it from bookPath.
     */
    private ChartBook chart2Show;
    private Authentication currentAuthentication;

    public ChartSessionIDInfor(String remoteAddress, ChartBook chart, String chartPath, Map parasMap, Authentication currentAuthentication) {
        this.remoteAddress = remoteAddress;
        this.chart2Show = chart;
        this.bookPath = chartPath;
        // Parameters are stored before anything reads them. getWebTitle and getChartPath both look
        // them up.
        putParameterMap4ExecuteAll(parasMap);
        this.currentAuthentication = currentAuthentication;
    }

    @Override
    public WidgetProvider inspectWidget(HttpServletRequest req, HttpServletResponse res) throws Exception {
        return null;
    }

    @Override
    public IOFile getForm() {
        return null;
    }

    @Override
    public TableDataSource getTableDataSource() {
        return null;
    }

    @Override
    protected Object resolveVariable(Object value, CalculatorProvider cal) {
        return null;
    }

    @Override
    public IOFileAttrMark getIOFileAttrMark(String name) {
        // Attribute marks come from the loaded book only. This does not trigger the lazy load, so
        // it gives null until the book is set.
        if (chart2Show != null) {
            return chart2Show.getAttrMark(name);
        }
        return null;
    }

    @Override
    public String getDurationPrefix() {
        return null;
    }

    @Override
    public void release() {
        // Clears both the logging session and the calculator namespace saved for this thread, so
        // neither stays attached to the thread after the session is released.
        FRLogManager.releaseSession();
        Calculator.putThreadSavedNameSpace(null);
    }

    public ChartBook getChartBook2Show() {
        // The lock makes concurrent first calls read the file once. After a failed read the error
        // is logged, null is returned, and the next call tries again.
        synchronized (this) {
            if (this.chart2Show == null) {
                try {
                    this.chart2Show = ChartIO.readChart(FRContext.getCurrentEnv(), bookPath);
                } catch (Exception e) {
                    FRContext.getLogger().error(e.getMessage());
                }
            }
            return this.chart2Show;
        }
    }

    @Override
    public String getWebTitle() {
        return getInformationFromParas("WEBTITLE");
    }

    /**
     * The CHARTLET value, or bookPath without it. Unlike getWebTitle, it leaves webTitle as it is.
     */
    public String getChartPath() {
        Object chartPath = this.getParameterMap4ExecuteAll().get("CHARTLET");
        return chartPath != null ? chartPath.toString() : this.bookPath;
    }

    /**
     * A WEBTITLE parameter always overwrites webTitle. Otherwise a title already set is kept, and
     * only when none exists is it derived from bookPath.
     */
    private String getInformationFromParas(String key) {
        Map parasMap = this.getParameterMap4ExecuteAll();
        Object obj = parasMap.get(key);
        if (obj != null) {
            this.webTitle = obj.toString();
        }
        if (this.webTitle == null && StringUtils.isNotBlank(this.bookPath)) {
            File bookFile = new File(bookPath);
            String name = bookFile.getName();
            int pos = -1;

            // Only the last extension is stripped. For example, "reports/sales.v2.crt" gives
            // "sales.v2", and a name with no dot is used as is.
            if ((pos = name.lastIndexOf('.')) != -1) {
                name = name.substring(0, pos);
            }

            this.webTitle = name;
        }
        return this.webTitle;
    }
}
