package com.fr.stable.plugin;

import com.fr.plugin.injectable.PluginSingleInjection;

/**
 * Stand-in for the host's agent of the ExtraChartType plugin module.
 */
public interface ExtraChartTypeClassManagerProvider {

    void mount(PluginSingleInjection singleInjection);

    void demount(PluginSingleInjection singleInjection);
}
