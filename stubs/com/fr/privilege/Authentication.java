package com.fr.privilege;

/**
 * Stand-in for the host's user authentication. Only the type is used here.
 */
public interface Authentication {
}
