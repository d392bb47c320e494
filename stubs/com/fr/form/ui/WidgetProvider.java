package com.fr.form.ui;

/**
 * Stand-in for the host's form widget. Only the type is used here.
 */
public interface WidgetProvider {
}
