package com.fr.chart.web.core;

import com.fr.stable.web.Weblet;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The start of a chart page: a session for the chart file named by the "chartlet" parameter,
 * which loads the file on first use.
 */
public class ChartWeblet implements Weblet {

    @Override
    public SessionIDInfor createSessionIDInfor(HttpServletRequest req, String remoteAddress, Map parameterMap) {
        // The chartlet parameter becomes the book path. The file is read on first use, not here.
        return new ChartSessionIDInfor(remoteAddress, null, WebUtils.getHTTPRequestParameter(req, "chartlet"), parameterMap, null);
    }
}
