/*
 * Checks the chart type registry, which is grouped by priority. The tests cover what
 * initChartTypes loads, how lookups fall through the groups, how plugin providers installed
 * through PluginModule join and leave, and how priorities are ordered. The tests share the
 * singleton and the plugin pie installed once, so a test that installs providers must uninstall
 * them before it ends, leaving the 36 names the first test expects.
 */
package com.fr.chart.charttypes;

import com.fr.chart.base.ChartInternationalNameContentBean;
import com.fr.chart.fun.IndependentChartProvider;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.injectable.PluginSingleInjection;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ChartTypeManagerTest {
    private static final IndependentChartProvider PLUGIN_PIE = provider("Plugin Pie", "", "/pie.js");
    private final ChartTypeManager manager = ChartTypeManager.getInstance();

    @BeforeClass
    public static void installPluginPieThenInit() {
        // Installed before the registry is loaded, as a plugin the host starts with.
        install(IndependentChartProvider.XML_TAG, PLUGIN_PIE, "VanChartPiePlot", "3");
        ChartTypeManager.initChartTypes();
    }

    @Test
    public void initRegistersBothGroupsVanFirstAndThePluginInTheDefaultsPlace() {
        ChartInternationalNameContentBean[] names = manager.getAllChartBaseNames();
        // There are 19 names in the group listed first, at indices 0 to 18, and 17 in the group
        // under "-1", at indices 19 to 35; index 19 is the first of "-1", as the
        // getFirstChart("-1") check below shows.
        assertEquals(36, names.length);
        // The plugin installed under VanChartPiePlot with priority 3 is listed first.
        assertEquals("Plugin Pie", names[0].getName());
        assertEquals("VanChartPiePlot", names[0].getPlotID());
        assertEquals("VanChartColumnPlot", names[1].getPlotID());
        assertEquals("VanChartStructurePlot", names[18].getPlotID());
        assertEquals("Column Chart", names[19].getName());
        assertEquals("Funnel Chart", names[35].getName());

        // With no argument, the first chart comes from the first listed name. With a priority, it
        // comes from the first name of that group, and a priority that has no group gives null.
        assertSame(PLUGIN_PIE.getChartTypes()[0], ChartTypeManager.getFirstChart());
        assertSame(manager.getChartTypes(names[19].getPlotID())[0], ChartTypeManager.getFirstChart("-1"));
        assertNull(ChartTypeManager.getFirstChart("7"));
    }

    @Test
    public void lookupsAnswerFromTheFirstGroupWithAnAnswer() {
        String legacyColumn = manager.getAllChartBaseNames()[19].getPlotID();
        assertEquals("VanChart", manager.getWrapperName("VanChartLinePlot"));
        assertEquals("", manager.getWrapperName(legacyColumn));
        // For VanChartPiePlot, the plugin's scripts are the answer.
        assertArrayEquals(new String[]{"/pie.js"}, manager.getRequiredJS("VanChartPiePlot"));
        assertEquals("", manager.getChartImagePath("VanChartLinePlot"));

        // An unknown plotID gives an empty array, empty strings and false, never null.
        assertEquals(0, manager.getChartTypes("NoSuchPlot").length);
        assertEquals("", manager.getWrapperName("NoSuchPlot"));
        assertEquals("", manager.getChartImagePath("NoSuchPlot"));
        assertEquals(0, manager.getRequiredJS("NoSuchPlot").length);
        assertFalse(manager.containsPlot("NoSuchPlot"));

        // A plugin's provider of the same plotID in a later group answers only where "-1" has no answer.
        Object legacyCharts = manager.getChartTypes(legacyColumn);
        PluginSingleInjection wrapped = install(IndependentChartProvider.XML_TAG, provider("Wrapped", "PluginWrapper"), legacyColumn, null);
        // The "-1" group's empty wrapper name counts as no answer, so the lookup goes on to the
        // plugin's group. Its non-empty chart array does count, so the chart types do not change.
        assertEquals("PluginWrapper", manager.getWrapperName(legacyColumn));
        assertSame(legacyCharts, manager.getChartTypes(legacyColumn));

        // Uninstalling removes only the plugin's entry; the plotID stays registered with its empty
        // wrapper.
        PluginModule.uninstall(PluginModule.ExtraChartType, wrapped);
        assertEquals("", manager.getWrapperName(legacyColumn));
        assertTrue(manager.containsPlot(legacyColumn));
    }

    @Test
    public void pluginTypesMountUnderTheirPriorityAndNeverReplaceInTheirGroup() {
        IndependentChartProvider bar = provider("Bar", "", "/bar.js", "/shared.js");
        List<PluginSingleInjection> installed = new ArrayList<PluginSingleInjection>();
        // This provider has no priority attribute, and getFirstChart("-2") returning its chart
        // shows that such a plugin lands in group "-2".
        installed.add(install(IndependentChartProvider.XML_TAG, bar, "PluginBar", null));
        // It has the same plotID in the same group as the line above, and the first one stays, so
        // /bar2.js never reaches the script list.
        installed.add(install(IndependentChartProvider.XML_TAG, provider("Bar 2", "", "/bar2.js"), "PluginBar", "-2"));
        installed.add(install(IndependentChartProvider.XML_TAG, provider("Line", "", "/shared.js"), "PluginLine", null));
        // A tag other than XML_TAG is not picked up, so PluginArea never shows.
        installed.add(install("OtherTag", provider("Area", ""), "PluginArea", null));

        assertSame(bar.getChartTypes()[0], ChartTypeManager.getFirstChart("-2"));
        assertSame(bar.getChartTypes(), manager.getChartTypes("PluginBar"));
        assertFalse(manager.containsPlot("PluginArea"));
        // Six scripts come first, starting with chart.web.utils.js. After them, each plugin script
        // appears once in group order: /pie.js from group "3", then /bar.js and /shared.js from
        // "-2". The line type's second /shared.js is dropped.
        String[] scripts = manager.getUsedJSFiles();
        assertEquals("/com/fr/web/core/js/chart.web.utils.js", scripts[0]);
        assertEquals(Arrays.asList("/pie.js", "/bar.js", "/shared.js"), Arrays.asList(scripts).subList(6, scripts.length));

        for (PluginSingleInjection injection : installed) {
            PluginModule.uninstall(PluginModule.ExtraChartType, injection);
        }
        assertFalse(manager.containsPlot("PluginBar"));
        assertEquals(36, manager.getAllChartBaseNames().length);
    }

    @Test
    public void orderInPrioritySortsDescendingAndEmptiesItsInput() {
        List<Integer> priorities = new ArrayList<Integer>(Arrays.asList(-1, 3, -2, 3));
        // The input [-1, 3, -2, 3] gives [3, 3, -1, -2], keeping duplicates.
        assertEquals(Arrays.asList(3, 3, -1, -2), ChartTypeManager.orderInPriority(priorities));
        assertTrue(priorities.isEmpty());
        assertTrue(ChartTypeManager.orderInPriority(null).isEmpty());
    }

    /**
     * Registers the provider under PluginModule.ExtraChartType with a plotID attribute, and a
     * priority attribute only when priority is non-null. The returned injection is what uninstall
     * takes.
     */
    static PluginSingleInjection install(String tag, IndependentChartProvider provider, String plotID, String priority) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("plotID", plotID);
        if (priority != null) {
            attributes.put("priority", priority);
        }
        PluginSingleInjection injection = new PluginSingleInjection(tag, provider, attributes);
        PluginModule.install(PluginModule.ExtraChartType, injection);
        return injection;
    }

    /**
     * Returns a default provider whose wrapper name and varargs script array come back exactly as
     * passed, the same array on each call.
     */
    static IndependentChartProvider provider(String name, final String wrapperName, final String... requiredJS) {
        return new AbstractIndependentChart(name) {
            @Override
            public String getWrapperName() {
                return wrapperName;
            }

            @Override
            public String[] getRequiredJS() {
                return requiredJS;
            }
        };
    }
}
