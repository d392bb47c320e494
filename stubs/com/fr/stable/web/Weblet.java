package com.fr.stable.web;

import com.fr.web.core.SessionIDInfor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the host's Weblet: the start of a page, which creates its session.
 */
public interface Weblet {

    /**
     * @param parameterMap the request parameters, keys in upper case
     */
    SessionIDInfor createSessionIDInfor(HttpServletRequest req, String remoteAddress, Map parameterMap) throws Exception;
}
