package com.fr.general;

import java.util.Objects;

/**
 * Stand-in for the host's comparison utilities.
 */
public class ComparatorUtils {
    private ComparatorUtils() {
    }

    /**
     * Null-safe; arrays are equal when their contents are.
     */
    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }
}
