package com.fr.base;

import com.fr.general.FRLogger;

/**
 * Stand-in for the host's context: the logger and the environment the server start sets.
 */
public class FRContext {
    private static final FRLogger LOGGER = new FRLogger();
    private static volatile Env currentEnv;

    private FRContext() {
    }

    public static FRLogger getLogger() {
        return LOGGER;
    }

    public static Env getCurrentEnv() {
        return currentEnv;
    }

    public static void setCurrentEnv(Env env) {
        currentEnv = env;
    }
}
