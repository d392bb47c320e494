package com.fr.script;

import com.fr.stable.script.CalculatorProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's formula calculator: its attributes, and the name space saved for each
 * thread.
 */
public class Calculator implements CalculatorProvider {
    private static final ThreadLocal<Object> SAVED_NAME_SPACE = new ThreadLocal<Object>();
    private final Map<Object, Object> attributes = new HashMap<Object, Object>();

    public static Calculator createCalculator() {
        return new Calculator();
    }

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }

    public static void putThreadSavedNameSpace(Object nameSpace) {
        SAVED_NAME_SPACE.set(nameSpace);
    }

    public static Object getThreadSavedNameSpace() {
        return SAVED_NAME_SPACE.get();
    }
}
