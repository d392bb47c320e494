package com.fr.web;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.chart.web.ChartWidgetAutoRefreshAction;
import com.fr.chart.web.ChartWriteHtmlAction;
import com.fr.chart.web.core.ChartWeblet;
import com.fr.chart.web.core.ChartletDealWith;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the reporting server that hosts the chart part, on embedded Jetty at 127.0.0.1:
 * "?chartlet=PATH" serves the chart page of a chart file in the workspace folder, and
 * "?cmd=NAME&sessionID=ID" runs the chart command of that name.
 */
public class ReportServer extends HttpServlet {
    private final ChartWeblet weblet = new ChartWeblet();
    private final Map<String, ActionNoSessionCMD> actions = new HashMap<String, ActionNoSessionCMD>();

    public ReportServer() {
        for (ActionNoSessionCMD action : new ActionNoSessionCMD[]{new ChartWriteHtmlAction(), new ChartWidgetAutoRefreshAction()}) {
            actions.put(action.getCMD(), action);
        }
    }

    /**
     * Arguments: the workspace folder and the port.
     */
    public static void main(String[] args) throws Exception {
        start(args[0], Integer.parseInt(args[1])).join();
    }

    /**
     * Sets the workspace, registers the chart types and serves on the port (0: a free one).
     */
    public static Server start(String workspace, int port) throws Exception {
        FRContext.setCurrentEnv(new Env(workspace));
        ChartTypeManager.initChartTypes();
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new ReportServer()), "/");
        server.setHandler(context);
        server.start();
        return server;
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");
        try {
            if (cmd == null && WebUtils.getHTTPRequestParameter(req, "chartlet") != null) {
                ChartletDealWith.dealWithChartlet(req, res, weblet);
            } else if (actions.containsKey(cmd)) {
                actions.get(cmd).actionCMD(req, res, WebUtils.getHTTPRequestParameter(req, "sessionID"));
            } else {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }
}
