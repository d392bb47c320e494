package com.fr.web.core;

import com.fr.form.ui.WidgetProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the host's session of a widget page.
 */
public abstract class WidgetSessionIDInfor extends SessionIDInfor {

    public abstract WidgetProvider inspectWidget(HttpServletRequest req, HttpServletResponse res) throws Exception;
}
