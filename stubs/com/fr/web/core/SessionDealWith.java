package com.fr.web.core;

import com.fr.stable.web.Weblet;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the host's session registry.
 */
public class SessionDealWith {
    private static final Map<String, SessionIDInfor> SESSIONS = new ConcurrentHashMap<String, SessionIDInfor>();

    private SessionDealWith() {
    }

    /**
     * Has the weblet create the session from the request parameters, keyed in upper case, and
     * registers it under a new ID. Null when the weblet creates none.
     */
    public static String generateSessionID(HttpServletRequest req, HttpServletResponse res, Weblet weblet) throws Exception {
        Map<String, String> parameterMap = new HashMap<String, String>();
        for (Map.Entry<String, String[]> entry : req.getParameterMap().entrySet()) {
            parameterMap.put(entry.getKey().toUpperCase(), entry.getValue()[0]);
        }
        SessionIDInfor sessionIDInfor = weblet.createSessionIDInfor(req, req.getRemoteAddr(), parameterMap);
        if (sessionIDInfor == null) {
            return null;
        }
        String sessionID = UUID.randomUUID().toString();
        sessionIDInfor.setSessionID(sessionID);
        SESSIONS.put(sessionID, sessionIDInfor);
        return sessionID;
    }

    public static SessionIDInfor getSessionIDInfor(String sessionID) {
        return sessionID == null ? null : SESSIONS.get(sessionID);
    }

    public static boolean hasSessionID(String sessionID) {
        return getSessionIDInfor(sessionID) != null;
    }
}
