package com.fr.stable;

import java.util.LinkedHashSet;

/**
 * Stand-in for the host's ListSet: a set that keeps its elements in first-seen order.
 */
public class ListSet<E> extends LinkedHashSet<E> {
}
