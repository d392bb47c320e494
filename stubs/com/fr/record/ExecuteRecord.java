package com.fr.record;

import com.fr.general.DeclareRecordType;
import com.fr.general.ExecuteInfo;

/**
 * Stand-in for the host's execution record: what ran, of which type, and how.
 */
public class ExecuteRecord {
    private final String path;
    private final DeclareRecordType type;
    private final ExecuteInfo info;

    public ExecuteRecord(String path, DeclareRecordType type, ExecuteInfo info) {
        this.path = path;
        this.type = type;
        this.info = info;
    }

    @Override
    public String toString() {
        return type + " path=" + path + ", " + info;
    }
}
