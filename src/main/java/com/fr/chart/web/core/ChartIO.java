package com.fr.chart.web.core;

import com.fr.base.Env;
import com.fr.form.ui.ChartBook;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads chart files from the workspace.
 */
public class ChartIO {
    /**
     * This class holds static helpers only and is never instantiated.
     */
    private ChartIO() {
    }

    /**
     * Reads the chart file at chartPath in the env's workspace folder. A missing file throws.
     */
    public static ChartBook readChart(Env env, String chartPath) throws Exception {
        // chartPath is resolved under env.getPath(). The stream is closed even when readStream
        // throws.
        try (InputStream in = new FileInputStream(new File(env.getPath(), chartPath))) {
            ChartBook book = new ChartBook();
            book.readStream(in);
            return book;
        }
    }
}
