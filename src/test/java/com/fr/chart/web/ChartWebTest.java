/*
 * Runs chart pages end to end. ReportServer serves a temporary workspace holding sales.crt, which
 * has a pie with Q1 120 and Q2 80 and a column with Q1 5, and the tests send it page and command
 * requests over HTTP. All tests share the server and one list of captured log messages that only
 * grows, so log checks match a file name or session ID, not a count.
 */
package com.fr.chart.web;

import com.fr.web.ReportServer;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChartWebTest {
    @ClassRule
    public static final TemporaryFolder WORKSPACE = new TemporaryFolder();
    /**
     * The handler added here also gets records from loggers named below com.fr, since
     * java.util.logging passes records up to parent handlers by default.
     */
    private static final Logger LOGGER = Logger.getLogger("com.fr");
    /**
     * The list is copy-on-write because server threads may add messages while a test streams over
     * it.
     */
    private static final List<String> LOGGED = new CopyOnWriteArrayList<String>();
    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        Files.write(WORKSPACE.newFile("sales.crt").toPath(), ("{\"charts\": ["
                + "{\"plotID\": \"VanChartPiePlot\", \"data\": {\"Q1\": 120, \"Q2\": 80}},"
                + "{\"plotID\": \"VanChartColumnPlot\", \"data\": {\"Q1\": 5}}]}").getBytes(StandardCharsets.UTF_8));
        LOGGER.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                LOGGED.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // Port 0 lets the system choose a free port, and the real port is read back from the first
        // connector.
        server = ReportServer.start(WORKSPACE.getRoot().getPath(), 0);
        // The base ends in "/?", so each request only appends its query string.
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/?";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void chartPageHasTheTitleAndAChartEntryPerChart() throws Exception {
        HttpURLConnection page = get("chartlet=sales.crt");
        assertEquals(200, page.getResponseCode());
        assertEquals("No-cache", page.getHeaderField("Pragma"));
        assertEquals("no-cache, no-store", page.getHeaderField("Cache-Control"));
        assertEquals("Wed, 31 Dec 1969 23:59:59 GMT", page.getHeaderField("Expires"));
        assertEquals("text/html;charset=utf-8", page.getContentType());
        String html = body(page);
        assertTrue(html.contains("<meta charset=\"UTF-8\">"));
        // Without WEBTITLE, the title is the chartlet name up to its last dot, so sales.crt gives
        // sales.
        assertTrue(html.contains("<title>sales</title>"));
        JSONObject config = config(html);
        assertFalse(config.getString("sessionID").isEmpty());
        JSONArray charts = config.getJSONArray("charts");
        assertEquals(2, charts.length());
        assertEquals("VanChartColumnPlot", charts.getJSONObject(1).getString("plotID"));

        assertTrue(body(get("chartlet=sales.crt&WEBTITLE=Q4")).contains("<title>Q4</title>"));
    }

    @Test
    public void missingChartFileStillGivesThePageAndLogsTheLoadError() throws Exception {
        // The page is still served with status 200 and a title taken from the name. Only the
        // failed load is logged, with the file name in its message.
        HttpURLConnection page = get("chartlet=none.crt");
        assertEquals(200, page.getResponseCode());
        assertTrue(body(page).contains("<title>none</title>"));
        assertTrue(LOGGED.stream().anyMatch(m -> m.contains("none.crt")));
    }

    @Test
    public void executionRecordIsLoggedOnlyWithTheChartLogSettingOn() throws Exception {
        String off = config(body(get("chartlet=sales.crt"))).getString("sessionID");
        // The setting is turned on after the first page and cleared in the finally block, so the
        // session from that first page logs nothing and later tests run with recording off.
        System.setProperty("chart.recordExe4Chart", "true");
        try {
            String on = config(body(get("chartlet=sales.crt"))).getString("sessionID");
            // A record line starts with "session " plus the session ID and names the chart path.
            assertTrue(LOGGED.stream().anyMatch(m -> m.startsWith("session " + on) && m.contains("path=sales.crt")));
            assertFalse(LOGGED.stream().anyMatch(m -> m.startsWith("session " + off)));
        } finally {
            System.clearProperty("chart.recordExe4Chart");
        }
    }

    @Test
    public void chartRefreshGivesEachChartAtTheRequestedSize() throws Exception {
        JSONObject config = config(body(get("chartlet=sales.crt")));
        // chartWidth 640.9 comes back as width 640, so the fraction is cut off, not rounded.
        JSONObject refresh = new JSONObject(body(get("cmd=chart_refresh&sessionID=" + config.getString("sessionID")
                + "&chartWidth=640.9&chartHeight=480")));
        JSONArray list = refresh.getJSONArray("relateChartList");
        assertEquals(2, list.length());
        for (int i = 0; i < 2; i++) {
            // Each glyph keeps the chart ID and the order that the page config gave.
            assertEquals(config.getJSONArray("charts").getJSONObject(i).getString("chartID"), list.getJSONObject(i).getString("chartID"));
        }
        JSONObject attr = list.getJSONObject(0).getJSONObject("chartAttr");
        assertEquals("VanChartPiePlot", attr.getString("plotID"));
        assertEquals(120, attr.getJSONObject("data").getInt("Q1"));
        assertEquals(640, attr.getInt("width"));
        assertEquals(480, attr.getInt("height"));
    }

    @Test
    public void writerOutHtmlGivesTheChartsSourceInItsOwnSessionOnly() throws Exception {
        JSONObject config = config(body(get("chartlet=sales.crt")));
        String chartID = config.getJSONArray("charts").getJSONObject(0).getString("chartID");
        JSONObject chart = new JSONObject(body(get("cmd=writer_out_html&sessionID=" + config.getString("sessionID") + "&chartID=" + chartID)));
        assertEquals(chartID, chart.getString("chartID"));
        assertEquals("VanChartPiePlot", chart.getJSONObject("chartAttr").getString("plotID"));
        // The wrapper and scripts are the pie type's, as the registry answered when the page
        // config was built.
        assertEquals("VanChart", chart.getString("wrapperName"));
        assertEquals(0, chart.getJSONArray("requiredJS").length());

        String other = config(body(get("chartlet=sales.crt"))).getString("sessionID");
        // Sources are kept per session and chart ID, so another session asking for this chart ID
        // gets an empty object.
        assertEquals("{}", body(get("cmd=writer_out_html&sessionID=" + other + "&chartID=" + chartID)));
    }

    @Test
    public void commandsWithAnUnknownSessionTimeOut() throws Exception {
        for (String cmd : new String[]{"writer_out_html", "chart_refresh"}) {
            HttpURLConnection res = get("cmd=" + cmd + "&sessionID=gone&chartID=x&chartWidth=1&chartHeight=1");
            // Both commands answer an unknown session with status 500 and the same message text.
            assertEquals(500, res.getResponseCode());
            assertEquals("SessionID: \"gone\" time out.", body(res));
        }
    }

    private static HttpURLConnection get(String query) throws Exception {
        // Opening the connection does not send the request; it goes out on the first
        // getResponseCode or stream read.
        return (HttpURLConnection) new URL(base + query).openConnection();
    }

    private static String body(HttpURLConnection res) throws Exception {
        // For status 400 and above, getInputStream throws, so the body is read from the error
        // stream instead.
        try (InputStream in = res.getResponseCode() < 400 ? res.getInputStream() : res.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JSONObject config(String html) {
        // The config is the JSON between the text ending in id="config"> and the next </script>,
        // as in <script id="config">{"sessionID": ...}</script>.
        int start = html.indexOf("id=\"config\">") + "id=\"config\">".length();
        return new JSONObject(html.substring(start, html.indexOf("</script>", start)));
    }
}
