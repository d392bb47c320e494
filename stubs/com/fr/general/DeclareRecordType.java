package com.fr.general;

/**
 * Stand-in for the host's record types.
 */
public enum DeclareRecordType {
    EXECUTE_TYPE_FORM
}
