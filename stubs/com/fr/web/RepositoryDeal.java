package com.fr.web;

import com.fr.stable.web.Repository;
import com.fr.web.core.SessionIDInfor;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the host's repository of a request: it gives the chart engine the session ID.
 */
public class RepositoryDeal implements Repository {
    private final String sessionID;

    public RepositoryDeal(HttpServletRequest req, SessionIDInfor sessionIDInfor, int resolution) {
        this.sessionID = sessionIDInfor.getSessionID();
    }

    @Override
    public String getSessionID() {
        return sessionID;
    }
}
