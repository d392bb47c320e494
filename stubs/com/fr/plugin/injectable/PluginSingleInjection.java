package com.fr.plugin.injectable;

import java.util.Map;

/**
 * Stand-in for the host's plugin injection: what a plugin declares under a tag name, with its
 * attributes.
 */
public class PluginSingleInjection {
    private final String name;
    private final Object object;
    private final Map<String, String> attributes;

    public PluginSingleInjection(String name, Object object, Map<String, String> attributes) {
        this.name = name;
        this.object = object;
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    public String getAttribute(String key, String defaultValue) {
        return attributes.getOrDefault(key, defaultValue);
    }
}
