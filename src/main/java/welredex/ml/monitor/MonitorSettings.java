/*
 * Holds one ChartUI for the life of the instance, so every getChartUI call shares its colours and
 * formats.
 */
package welredex.ml.monitor;

/*
 * MonitorSettings holds the monitor's settings.
 */

class MonitorSettings
{
    private ChartUI _chartUI = new ChartUI();

    // getChartUI()
    //
    // Gives the chart's display settings.
    //
    ChartUI getChartUI()
    {
        return _chartUI;
    }
}
