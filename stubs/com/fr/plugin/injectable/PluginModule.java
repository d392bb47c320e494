package com.fr.plugin.injectable;

import com.fr.stable.plugin.ExtraChartTypeClassManagerProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's plugin framework: each module keeps its agent and the injections
 * installed for it, and the agent mounts and demounts them.
 */
public enum PluginModule {
    ExtraChartType;

    private ExtraChartTypeClassManagerProvider agent;
    private final List<PluginSingleInjection> injections = new ArrayList<PluginSingleInjection>();

    /**
     * The agent mounts the injections installed before it registered.
     */
    public static synchronized void registerAgent(PluginModule module, ExtraChartTypeClassManagerProvider agent) {
        module.agent = agent;
        for (PluginSingleInjection injection : module.injections) {
            agent.mount(injection);
        }
    }

    public static synchronized void install(PluginModule module, PluginSingleInjection injection) {
        module.injections.add(injection);
        if (module.agent != null) {
            module.agent.mount(injection);
        }
    }

    public static synchronized void uninstall(PluginModule module, PluginSingleInjection injection) {
        if (module.injections.remove(injection) && module.agent != null) {
            module.agent.demount(injection);
        }
    }
}
