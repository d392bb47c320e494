package com.fr.stable.fun;

/**
 * Stand-in for the host's template attribute mark. Only the type is used here.
 */
public interface IOFileAttrMark {
}
