package com.fr.general;

import com.fr.record.ExecuteRecord;
import com.fr.web.core.SessionIDInfor;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host's logger, on java.util.logging under the name "com.fr". It is its own
 * record manager: execution records are logged.
 */
public class FRLogger {
    private final Logger logger = Logger.getLogger("com.fr");

    public void error(String message) {
        logger.severe(message);
    }

    public void log(Level level, String message) {
        logger.log(level, message);
    }

    public void log(Level level, String message, Throwable thrown) {
        logger.log(level, message, thrown);
    }

    public FRLogger getRecordManager() {
        return this;
    }

    /**
     * Logs the record under the session bound to this thread by FRLogManager.
     */
    public void recordInfo(ExecuteRecord record) {
        SessionIDInfor session = FRLogManager.getSession();
        logger.info("session " + (session == null ? null : session.getSessionID()) + ": " + record);
    }

    public static String createParamString(Map map) {
        return String.valueOf(map);
    }
}
