package com.fr.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the host's web command, dispatched by its name with the request's session ID.
 */
public abstract class ActionNoSessionCMD {

    public abstract String getCMD();

    public abstract void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception;
}
