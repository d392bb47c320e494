package com.fr.stable.script;

/**
 * Stand-in for the host's formula calculator. Only the type is used here.
 */
public interface CalculatorProvider {
}
