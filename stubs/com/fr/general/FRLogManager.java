package com.fr.general;

import com.fr.stable.StringUtils;
import com.fr.web.core.SessionIDInfor;

/**
 * Stand-in for the host's log manager: the session that this thread's records belong to.
 */
public class FRLogManager {
    private static final ThreadLocal<SessionIDInfor> SESSION = new ThreadLocal<SessionIDInfor>();

    private FRLogManager() {
    }

    public static void setSession(SessionIDInfor session) {
        SESSION.set(session);
    }

    public static SessionIDInfor getSession() {
        return SESSION.get();
    }

    public static void releaseSession() {
        SESSION.remove();
    }

    /**
     * The SQL declared in this thread: no data connection runs here, so none.
     */
    public static String getDeclareSQLContent() {
        return StringUtils.EMPTY;
    }
}
