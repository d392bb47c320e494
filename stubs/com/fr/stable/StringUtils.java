package com.fr.stable;

/**
 * Stand-in for the host's string utilities: commons-lang3's.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
