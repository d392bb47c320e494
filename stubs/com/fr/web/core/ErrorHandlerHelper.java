package com.fr.web.core;

import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the host's error handler: the message is written as the body of an error response.
 */
public class ErrorHandlerHelper {
    private static final ErrorHandlerHelper HANDLER = new ErrorHandlerHelper();

    public static ErrorHandlerHelper getErrorHandler() {
        return HANDLER;
    }

    public void error(HttpServletRequest req, HttpServletResponse res, String message) throws IOException {
        res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        PrintWriter writer = WebUtils.createPrintWriter(res);
        writer.print(message);
        writer.flush();
    }
}
