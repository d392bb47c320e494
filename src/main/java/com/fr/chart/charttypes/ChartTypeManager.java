/*
 * Keeps a static registry of chart providers, grouped by a numeric priority string, where each
 * group maps a plot ID to an IndependentChartProvider in insertion order. initChartTypes fills two
 * built-in groups. The plugin module calls mount and demount on the agent registered at class load
 * to add or drop plugin providers. Lookups by plot ID walk the groups in map insertion order and
 * answer from the first group that holds the ID, while getAllChartBaseNames and getFirstChart walk
 * the groups by numeric priority, highest first.
 */
package com.fr.chart.charttypes;

import com.fr.chart.base.ChartInternationalNameContentBean;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.fun.IndependentChartProvider;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.area.AreaIndependentVanChart;
import com.fr.plugin.chart.bar.BarIndependentVanChart;
import com.fr.plugin.chart.bubble.BubbleIndependentVanChart;
import com.fr.plugin.chart.column.ColumnIndependentVanChart;
import com.fr.plugin.chart.custom.CustomIndependentVanChart;
import com.fr.plugin.chart.drillmap.DrillMapIndependentVanChart;
import com.fr.plugin.chart.funnel.FunnelIndependentVanChart;
import com.fr.plugin.chart.gantt.GanttIndependentVanChart;
import com.fr.plugin.chart.gauge.GaugeIndependentVanChart;
import com.fr.plugin.chart.heatmap.HeatMapIndependentVanChart;
import com.fr.plugin.chart.line.LineIndependentVanChart;
import com.fr.plugin.chart.map.MapIndependentVanChart;
import com.fr.plugin.chart.multilayer.MultiPieIndependentVanChart;
import com.fr.plugin.chart.pie.PieIndependentVanChart;
import com.fr.plugin.chart.radar.RadarIndependentVanChart;
import com.fr.plugin.chart.scatter.ScatterIndependentVanChart;
import com.fr.plugin.chart.structure.StructureIndependentVanChart;
import com.fr.plugin.chart.treemap.TreeMapIndependentVanChart;
import com.fr.plugin.chart.wordcloud.WordCloudIndependentVanChart;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.injectable.PluginSingleInjection;
import com.fr.plugin.solution.closeable.CloseableContainedMap;
import com.fr.stable.ArrayUtils;
import com.fr.stable.ListSet;
import com.fr.stable.StringUtils;
import com.fr.stable.plugin.ExtraChartTypeClassManagerProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图表类型管理类，管理所有图表.
 * <p/>
 * 通过ExtraChartType扩展点统一从其它插件获取图表类型
 */
public class ChartTypeManager implements ExtraChartTypeClassManagerProvider {
    /**
     * 图表加载的优先次序
     */
    public static final String CHART_PRIORITY = "-1";
    /**
     * In the walks ordered by getPriorityInOrder, "3" sorts ahead of "-1" and the plugin default
     * "-2", so this group's entries come first there; every priority key must parse as an int for
     * that ordering to work.
     */
    public static final String VAN_CHART_PRIORITY = "3";
    public static final String PLUGIN_CHART_PRIORITY = "-2";

    /**
     * These scripts always head the array from getUsedJSFiles, ahead of any provider script.
     */
    private static String[] DEFAULT_JS = new String[]{
            "/com/fr/web/core/js/chart.web.utils.js",
            "/com/fr/web/core/js/chart.report.widget.js",
            "/com/fr/web/core/js/chart.form.widget.js",
            "/com/fr/web/core/js/es5-sham.js",
            "/com/fr/web/core/js/vancharts-all.js",
            "/com/fr/web/core/js/VanChartWrapper.js"
    };

    /**
     * Created eagerly, so getInstance only hands back this object.
     */
    private static ChartTypeManager typeManager = new ChartTypeManager();
    /**
     * Maps a priority string to a plot-ID-to-provider map; the outer LinkedHashMap keeps groups in
     * first-insertion order, and re-putting an existing key does not move it.
     */
    private static LinkedHashMap<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> chartTypes = new LinkedHashMap<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>>();

    static {
        // Static initializers run in textual order, so typeManager and chartTypes are both set
        // before the manager is handed to the plugin module.
        PluginModule.registerAgent(PluginModule.ExtraChartType, typeManager);
    }

    /**
     * 获取单例.
     *
     * @return 返回单例
     */
    public static synchronized ChartTypeManager getInstance() {
        return typeManager;
    }

    /**
     * 初始化所有图表类型
     */
    public static void initChartTypes() {
        // The "-1" group is inserted before "3", which fixes their relative order for plot-ID
        // lookups, unless mount already created one of these groups or "-2" earlier.
        readDefaultChartTypes();

        readVanChartTypes();
    }

    private static void readDefaultChartTypes() {
        CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap> defaultTypes = new CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>(LinkedHashMap.class);
        // Each key is the plot ID that lookups such as getChartTypes(plotID) match on.
        defaultTypes.put("FineReportColumnChart", new ColumnIndependentChart());
        defaultTypes.put("FineReportLineChart", new LineIndependentChart());
        defaultTypes.put("FineReportBarChart", new BarIndependentChart());
        defaultTypes.put("FineReportPieChart", new PieIndependentChart());
        defaultTypes.put("FineReportAreaChart", new AreaIndependentChart());
        defaultTypes.put("FineReportScatterChart", new XYScatterIndependentChart());
        defaultTypes.put("FineReportBubbleChart", new BubbleIndependentChart());
        defaultTypes.put("FineReportRadarChart", new RadarIndependentChart());
        defaultTypes.put("FineReportStockChart", new StockIndependentChart());
        defaultTypes.put("FineReportMeterChart", new MeterIndependentChart());
        defaultTypes.put("FineReportRangeChart", new RangeIndependentChart());
        defaultTypes.put("FineReportCustomChart", new CustomIndependentChart());
        defaultTypes.put("FineReportGanttChart", new GanttIndependentChart());
        defaultTypes.put("FineReportDonutChart", new DonutIndependentChart());
        defaultTypes.put("FineReportMapChart", new MapIndependentChart());
        defaultTypes.put("FineReportGisChart", new GisMapIndependentChart());
        defaultTypes.put("FineReportFunnelChart", new FunnelIndependentChart());

        // Built-in charts go under CHART_PRIORITY, "-1".
        addDefaultChartType(defaultTypes, CHART_PRIORITY);
    }

    private static void readVanChartTypes() {
        CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap> defaultVanTypes = new CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>(LinkedHashMap.class);
        defaultVanTypes.put("VanChartPiePlot", new PieIndependentVanChart());
        defaultVanTypes.put("VanChartColumnPlot", new ColumnIndependentVanChart());
        defaultVanTypes.put("VanChartBarPlot", new BarIndependentVanChart());
        defaultVanTypes.put("VanChartLinePlot", new LineIndependentVanChart());
        defaultVanTypes.put("VanChartAreaPlot", new AreaIndependentVanChart());
        defaultVanTypes.put("VanChartGaugePlot", new GaugeIndependentVanChart());
        defaultVanTypes.put("VanChartRadarPlot", new RadarIndependentVanChart());
        defaultVanTypes.put("VanChartScatterPlot", new ScatterIndependentVanChart());
        defaultVanTypes.put("VanChartBubblePlot", new BubbleIndependentVanChart());
        defaultVanTypes.put("VanChartCustomPlot", new CustomIndependentVanChart());
        defaultVanTypes.put("VanChartMultiPiePlot", new MultiPieIndependentVanChart());
        defaultVanTypes.put("VanChartMapPlot", new MapIndependentVanChart());
        defaultVanTypes.put("VanChartDrillMapPlot", new DrillMapIndependentVanChart());
        defaultVanTypes.put("VanChartTreeMapPlot", new TreeMapIndependentVanChart());
        defaultVanTypes.put("VanChartFunnelPlot", new FunnelIndependentVanChart());
        defaultVanTypes.put("VanChartHeatMapPlot", new HeatMapIndependentVanChart());
        defaultVanTypes.put("VanChartWordCloudPlot", new WordCloudIndependentVanChart());
        defaultVanTypes.put("VanChartGanttPlot", new GanttIndependentVanChart());
        defaultVanTypes.put("VanChartStructurePlot", new StructureIndependentVanChart());

        // Van charts go under VAN_CHART_PRIORITY, "3".
        addDefaultChartType(defaultVanTypes, VAN_CHART_PRIORITY);
    }

    private static void addDefaultChartType(CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap> defaultTypes, String priority) {
        // If plugins already mounted into this priority, their entries are copied over the
        // defaults, so a plugin provider with a built-in plot ID replaces the built-in one.
        // Built-in keys keep their places, and new plugin IDs come after them.
        if (chartTypes.containsKey(priority)) {
            defaultTypes.putAll(chartTypes.get(priority));
        }
        // The merged map replaces the group, but the group keeps its original place in the outer
        // map.
        chartTypes.put(priority, defaultTypes);
    }

    /**
     * Inside one group the first provider registered for a plot ID wins; a later one with the same
     * ID is ignored. The same ID may still exist in other groups.
     */
    private static void addChartType(String priority, IndependentChartProvider provider, String plotId) {
        if (chartTypes != null) {
            // 先后顺序确定后，key相同的扩展不能后面的覆盖前面已经加入chartTypes中的
            if (!chartTypes.containsKey(priority)) {
                // The first provider for a priority not seen yet creates its group, which goes to
                // the end of the insertion order.
                CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap> vTypes = new CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>(LinkedHashMap.class);
                vTypes.put(plotId, provider);
                chartTypes.put(priority, vTypes);
            } else {
                Map<String, IndependentChartProvider> vTypes = chartTypes.get(priority);
                if (!vTypes.containsKey(plotId)) {
                    vTypes.put(plotId, provider);
                }
            }
        }
    }

    @Override
    public void mount(PluginSingleInjection singleInjection) {
        if (isChartProvider(singleInjection)) {
            // A missing plotID attribute is passed on unchecked, so the provider is stored under
            // whatever getAttribute returns.
            String plotID = singleInjection.getAttribute("plotID");
            // Plugins that give no priority land in the "-2" group, which is last in the ordered
            // walks unless other priorities are lower.
            String priority = singleInjection.getAttribute("priority", PLUGIN_CHART_PRIORITY);
            addChartType(priority, (IndependentChartProvider) singleInjection.getObject(), plotID);
        }
    }

    @Override
    public void demount(PluginSingleInjection singleInjection) {
        if (isChartProvider(singleInjection)) {
            String plotID = singleInjection.getAttribute("plotID");
            String priority = singleInjection.getAttribute("priority", PLUGIN_CHART_PRIORITY);
            // The priority default must match the one used in mount, or the entry is looked up in
            // the wrong group and stays.
            removeChartType(priority, plotID, singleInjection.getObject());
        }
    }

    /**
     * This removes the plotID only from the given group, and only while it maps to this provider.
     * Entries with the same plotID in other groups, or another plugin's provider, stay.
     */
    private void removeChartType(String priority, String plotId, Object provider) {
        if (chartTypes != null && chartTypes.containsKey(priority)) {
            chartTypes.get(priority).remove(plotId, provider);
        }
    }

    private boolean isChartProvider(PluginSingleInjection singleInjection) {
        // Injections are accepted only when named with the provider XML tag and when their object
        // really is an IndependentChartProvider.
        return singleInjection != null
                && singleInjection.getObject() != null
                && IndependentChartProvider.XML_TAG.equals(singleInjection.getName())
                && singleInjection.getObject() instanceof IndependentChartProvider;
    }

    public String[] getUsedJSFiles() {
        // Collects every provider's scripts from all groups; the set drops paths repeated across
        // providers.
        Set<String> set = new ListSet<String>();
        for (Map.Entry<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> entryPriority : chartTypes.entrySet()
                ) {
            String priority = entryPriority.getKey();

            for (Map.Entry<String, IndependentChartProvider> entry : chartTypes.get(priority).entrySet()) {
                String[] rs = entry.getValue().getRequiredJS();
                for (String r : rs) {
                    set.add(r);
                }
            }
        }
        // The set is built without looking at DEFAULT_JS, so a provider path equal to a default
        // one appears both in the default prefix and in the tail.
        return ArrayUtils.addAll(DEFAULT_JS, set.toArray(new String[0]));
    }

    /**
     * Groups are tried in insertion order, not numeric priority; for example, with "-1" before "3"
     * and both holding a plot ID, the "-1" provider answers. A group whose provider returns null
     * or an empty array is skipped.
     */
    public Chart[] getChartTypes(String plotID) {
        if (chartTypes == null) {
            return new Chart[0];
        }
        for (Map.Entry<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> entryPriority : chartTypes.entrySet()
                ) {
            String priority = entryPriority.getKey();
            Chart[] charts = getChartTypes(priority, plotID);
            if (charts == null || charts.length == 0) {
                continue;
            }
            return charts;
        }
        return new Chart[0];
    }

    /**
     * Same walk as getChartTypes(plotID): the first group giving a non-empty wrapper name wins,
     * and an empty string means no group gave one.
     */
    public String getWrapperName(String plotID) {
        if (chartTypes == null) {
            return StringUtils.EMPTY;
        }
        for (Map.Entry<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> entryPriority : chartTypes.entrySet()
                ) {
            String priority = entryPriority.getKey();
            String wrapperName = getWrapperName(priority, plotID);
            if (StringUtils.isNotEmpty(wrapperName)) {
                return wrapperName;
            }
        }
        return StringUtils.EMPTY;
    }

    /**
     * First non-empty image path in group insertion order; an empty string when no group has one.
     */
    public String getChartImagePath(String plotID) {
        if (chartTypes == null) {
            return StringUtils.EMPTY;
        }
        for (Map.Entry<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> entryPriority : chartTypes.entrySet()
                ) {
            String priority = entryPriority.getKey();
            String path = getChartImagePath(priority, plotID);
            if (StringUtils.isNotEmpty(path)) {
                return path;
            }
        }
        return StringUtils.EMPTY;
    }

    /**
     * True if any group holds the plot ID, whatever provider it maps to.
     */
    public boolean containsPlot(String plotID) {
        if (chartTypes == null) {
            return false;
        }
        for (Map.Entry<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> entryPriority : chartTypes.entrySet()
                ) {
            String priority = entryPriority.getKey();
            if (containsPlot(priority, plotID)) {
                return true;
            }
        }
        return false;
    }

    public ChartInternationalNameContentBean[] getAllChartBaseNames() {
        // Names are gathered group by group from highest numeric priority down; for example,
        // groups "-1", "3", "-2" yield the "3" names, then "-1", then "-2".
        List<Integer> priorities = getPriorityInOrder();
        List<ChartInternationalNameContentBean[]> list = new ArrayList<ChartInternationalNameContentBean[]>();
        for (int i = 0, count = priorities.size(); i < count; i++) {
            list.add(getAllChartBaseNames(String.valueOf(priorities.get(i))));
        }
        // Two passes: first sum the group sizes to size the array exactly, then copy each group's
        // beans in order.
        int totalLength = 0;
        for (int i = 0; i < list.size(); i++) {
            totalLength += list.get(i).length;
        }

        ChartInternationalNameContentBean[] beans = new ChartInternationalNameContentBean[totalLength];
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            ChartInternationalNameContentBean[] chartInternationalNameContentBeans = list.get(i);
            for (int j = 0; j < chartInternationalNameContentBeans.length; j++) {
                beans[index++] = chartInternationalNameContentBeans[j];
            }
        }
        return beans;
    }

    /**
     * Selection sort into descending order, O(n²); for example, [-1, 3, -2] gives [3, -1, -2]. The
     * input list is emptied as elements are moved out, so callers must pass a list they own.
     */
    public static List<Integer> orderInPriority(List<Integer> priority) {
        if (priority == null) {
            return new ArrayList<Integer>();
        }

        List<Integer> orderedPriority = new ArrayList<Integer>();
        while (priority.size() > 0) {
            int index = 0;
            for (int i = 1, count = priority.size(); i < count; i++) {
                // Strict greater-than keeps the earliest of equal values at each pick, so
                // duplicates stay in input order.
                if (priority.get(i) > priority.get(index)) {
                    index = i;
                }
            }
            orderedPriority.add(priority.get(index));
            priority.remove(index);
        }

        return orderedPriority;
    }

    /**
     * Returns the first chart of the first provider in the highest-priority group; a blank Chart
     * is returned when there are no groups.
     */
    public static Chart getFirstChart() {
        if (chartTypes == null || chartTypes.isEmpty()) {
            return new Chart();
        }
        List<Integer> priorities = getPriorityInOrder();
        if (priorities.size() == 0) {
            getDefaultFirstChart();
        }
        for (int i = 0; i < priorities.size(); i++) {
            String priority = String.valueOf(priorities.get(i));
            Map<String, IndependentChartProvider> vTypes = chartTypes.get(priority);
            // The walk stops here with a blank Chart instead of trying lower priorities.
            if (vTypes == null || vTypes.isEmpty()) {
                return new Chart();
            }
            Set<Map.Entry<String, IndependentChartProvider>> entrys = vTypes.entrySet();
            Iterator<Map.Entry<String, IndependentChartProvider>> iter = entrys.iterator();
            if (iter.hasNext()) {
                // Takes element zero, so the provider must return at least one chart or this
                // throws.
                return vTypes.get(iter.next().getKey()).getChartTypes()[0];
            }
        }
        return new Chart();
    }

    /**
     * Same as getFirstChart but walks groups in insertion order rather than by numeric priority.
     */
    private static Chart getDefaultFirstChart() {
        if (chartTypes == null || chartTypes.isEmpty()) {
            return new Chart();
        }
        for (Map.Entry<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> entryPriority
                : chartTypes.entrySet()) {
            String priority = entryPriority.getKey();
            Map<String, IndependentChartProvider> vTypes = chartTypes.get(priority);
            if (vTypes == null || vTypes.isEmpty()) {
                return new Chart();
            }
            Set<Map.Entry<String, IndependentChartProvider>> entrys = vTypes.entrySet();
            Iterator<Map.Entry<String, IndependentChartProvider>> iter = entrys.iterator();
            if (iter.hasNext()) {
                return vTypes.get(iter.next().getKey()).getChartTypes()[0];
            }
        }
        return new Chart();
    }

    private static List<Integer> getPriorityInOrder() {
        List<Integer> orderPriority = new ArrayList<Integer>();
        for (Map.Entry<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> entryPriority
                : chartTypes.entrySet()) {
            String priority = entryPriority.getKey();
            // A priority key that is not a valid int, such as a plugin attribute like "high",
            // makes Integer.valueOf throw NumberFormatException.
            orderPriority.add(Integer.valueOf(priority));
        }
        return orderInPriority(orderPriority);
    }

    /**
     * First group in insertion order whose provider gives scripts different from the empty-array
     * constant, as judged by ComparatorUtils.equals, wins.
     */
    public String[] getRequiredJS(String plotID) {
        if (chartTypes == null) {
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }
        for (Map.Entry<String, CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap>> entryPriority
                : chartTypes.entrySet()) {
            String priority = entryPriority.getKey();
            String[] requiredJS = getRequiredJS(priority, plotID);
            if (!ComparatorUtils.equals(requiredJS, ArrayUtils.EMPTY_STRING_ARRAY)) {
                return requiredJS;
            }
        }

        return ArrayUtils.EMPTY_STRING_ARRAY;
    }


    /**
     * Delegates to the provider stored under this exact priority and plot ID; an empty array means
     * the pair is absent.
     */
    private Chart[] getChartTypes(String priority, String plotID) {
        if (containsPlot(priority, plotID)) {
            return chartTypes.get(priority).get(plotID).getChartTypes();
        }
        return new Chart[0];
    }

    /**
     * Empty string when this group lacks the plot ID.
     */
    private String getWrapperName(String priority, String plotID) {
        if (containsPlot(priority, plotID)) {
            return chartTypes.get(priority).get(plotID).getWrapperName();
        }
        return StringUtils.EMPTY;
    }

    /**
     * Empty-array constant when the pair is absent, which the public getRequiredJS treats as a
     * miss.
     */
    private String[] getRequiredJS(String priority, String plotID) {
        if (containsPlot(priority, plotID)) {
            return chartTypes.get(priority).get(plotID).getRequiredJS();
        }
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    /**
     * Empty string when the pair is absent, so the public walk goes on to the next group.
     */
    private String getChartImagePath(String priority, String plotID) {
        if (containsPlot(priority, plotID)) {
            return chartTypes.get(priority).get(plotID).getChartImagePath();
        }
        return StringUtils.EMPTY;
    }

    /**
     * Guards every per-group getter, so they never dereference a missing group or plot ID.
     */
    private boolean containsPlot(String priority, String plotID) {
        return chartTypes != null && chartTypes.containsKey(priority) && chartTypes.get(priority).containsKey(plotID);
    }

    /**
     * The group must exist: a priority not in chartTypes makes vTypes null and size() throws.
     * Callers pass keys taken from chartTypes itself.
     */
    private ChartInternationalNameContentBean[] getAllChartBaseNames(String priority) {
        CloseableContainedMap<String, IndependentChartProvider, LinkedHashMap> vTypes = chartTypes.get(priority);
        ChartInternationalNameContentBean[] names = new ChartInternationalNameContentBean[vTypes.size()];
        int index = 0;
        for (Map.Entry<String, IndependentChartProvider> entry : vTypes.entrySet()
                ) {
            String plotID = entry.getKey();
            IndependentChartProvider provider = entry.getValue();
            // Each bean pairs the provider's chart name with its plot ID, in the group's insertion
            // order.
            names[index++] = new ChartInternationalNameContentBean(provider.getChartName(), plotID);
        }
        return names;
    }

    /**
     * Like getUsedJSFiles() but limited to one group; the group must exist or the loop throws on
     * null.
     */
    private String[] getUsedJSFiles(String priority) {

        Set<String> set = new ListSet<String>();
        for (Map.Entry<String, IndependentChartProvider> entry : chartTypes.get(priority).entrySet()
                ) {
            String[] rs = entry.getValue().getRequiredJS();
            for (String r : rs) {
                set.add(r);
            }
        }
        return ArrayUtils.addAll(DEFAULT_JS, set.toArray(new String[0]));
    }

    /**
     * Unlike getFirstChart(), this returns null rather than a blank Chart when there are no
     * groups, the priority is absent or its group is empty.
     */
    public static Chart getFirstChart(String priority) {
        if (chartTypes == null || chartTypes.isEmpty()) {
            return null;
        }
        Map<String, IndependentChartProvider> vTypes = chartTypes.get(priority);
        if (vTypes == null || vTypes.isEmpty()) {
            return null;
        }
        Set<Map.Entry<String, IndependentChartProvider>> entrys = vTypes.entrySet();
        Iterator<Map.Entry<String, IndependentChartProvider>> iter = entrys.iterator();
        if (iter.hasNext()) {
            // As with the no-argument version, the first provider must return at least one chart.
            return vTypes.get(iter.next().getKey()).getChartTypes()[0];
        }
        return null;
    }
}
