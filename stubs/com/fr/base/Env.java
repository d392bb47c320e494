package com.fr.base;

/**
 * Stand-in for the host's environment: the workspace folder the chart files are read from.
 */
public class Env {
    private final String path;

    public Env(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
