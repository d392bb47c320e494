package com.fr.stable.web;

/**
 * Stand-in for the host's repository: what the chart engine is given of the request.
 */
public interface Repository {

    String getSessionID();
}
