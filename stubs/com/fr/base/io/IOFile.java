package com.fr.base.io;

/**
 * Stand-in for the host's template file. Only the type is used here.
 */
public interface IOFile {
}
