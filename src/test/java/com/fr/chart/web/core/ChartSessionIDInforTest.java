/*
 * Checks the chart session without a server. It covers when the chart book gets read, how the
 * title and chart path are derived, and that release clears the calling thread's log session and
 * saved name space.
 */
package com.fr.chart.web.core;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.general.FRLogManager;
import com.fr.script.Calculator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ChartSessionIDInforTest {
    @Rule
    public final TemporaryFolder workspace = new TemporaryFolder();

    @Test
    public void chartBookIsReadOnFirstUseOnceItLoads() throws Exception {
        // The chart file is written below into this env's workspace folder, the one the book is
        // expected to be read from.
        FRContext.setCurrentEnv(new Env(workspace.getRoot().getPath()));
        ChartSessionIDInfor session = new ChartSessionIDInfor("127.0.0.1", null, "late.crt", new HashMap(), null);
        // The file does not exist yet, so the call gives null rather than an exception, and the
        // next call tries again.
        assertNull(session.getChartBook2Show());

        File chart = new File(workspace.getRoot(), "late.crt");
        Files.write(chart.toPath(), "{\"charts\": []}".getBytes());
        assertNotNull(session.getChartBook2Show());
        // Once loaded, the book is kept, so deleting the file changes nothing.
        chart.delete();
        assertSame(session.getChartBook2Show(), session.getChartBook2Show());
    }

    @Test
    public void titleWithoutParameterIsTheFileNameUpToItsLastDot() {
        // Directories and everything from the last dot onward are dropped: /x/a.b.crt gives a.b,
        // and a name with no dot is kept whole.
        assertEquals("a.b", new ChartSessionIDInfor(null, null, "/x/a.b.crt", new HashMap(), null).getWebTitle());
        assertEquals("sales", new ChartSessionIDInfor(null, null, "/x/sales", new HashMap(), null).getWebTitle());
    }

    @Test
    public void chartPathIsTheChartletOrTheBookPathAndLeavesTheTitle() {
        Map paras = new HashMap();
        // When the upper-case CHARTLET key is present, it wins over the book path for the chart
        // path only.
        paras.put("CHARTLET", "q/sales.crt");
        ChartSessionIDInfor session = new ChartSessionIDInfor(null, null, "/x/sales.crt", paras, null);
        assertEquals("q/sales.crt", session.getChartPath());
        assertEquals("sales", session.getWebTitle());
        assertEquals("/x/sales.crt", new ChartSessionIDInfor(null, null, "/x/sales.crt", new HashMap(), null).getChartPath());
    }

    @Test
    public void releaseClearsTheThreadsLogSessionAndNameSpace() {
        ChartSessionIDInfor session = new ChartSessionIDInfor(null, null, "sales.crt", new HashMap(), null);
        FRLogManager.setSession(session);
        Calculator.putThreadSavedNameSpace(new Object());
        session.release();
        assertNull(FRLogManager.getSession());
        assertNull(Calculator.getThreadSavedNameSpace());
    }
}
