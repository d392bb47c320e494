package com.fr.stable;

/**
 * Stand-in for the host's array utilities: commons-lang3's.
 */
public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {
}
