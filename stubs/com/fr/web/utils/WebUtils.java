package com.fr.web.utils;

import com.fr.base.ConfigManagerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the host's web utilities.
 */
public class WebUtils {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(\\w+)}");

    private WebUtils() {
    }

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    /**
     * A writer in the server charset.
     */
    public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
        res.setCharacterEncoding(ConfigManagerFactory.getProviderInstance().getServerCharset());
        return res.getWriter();
    }

    /**
     * Writes the classpath template as an HTML page, each ${key} replaced by the map's value, or by
     * nothing where the map has none.
     */
    public static void writeOutTemplate(String resource, HttpServletResponse res, Map<String, Object> map) throws IOException {
        String template;
        try (InputStream in = WebUtils.class.getResourceAsStream(resource)) {
            template = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuilder page = new StringBuilder();
        while (matcher.find()) {
            Object value = map.get(matcher.group(1));
            matcher.appendReplacement(page, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        matcher.appendTail(page);
        res.setContentType("text/html");
        PrintWriter writer = createPrintWriter(res);
        writer.print(page);
        writer.flush();
    }
}
