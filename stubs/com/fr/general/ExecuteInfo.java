package com.fr.general;

/**
 * Stand-in for the host's execution info: the parameters, the time taken and the SQL run.
 */
public class ExecuteInfo {
    private final String param;
    private final long time;
    private final String sql;

    public ExecuteInfo(String param, long time, String sql) {
        this.param = param;
        this.time = time;
        this.sql = sql;
    }

    @Override
    public String toString() {
        return "param=" + param + ", time=" + time + "ms, sql=" + sql;
    }
}
