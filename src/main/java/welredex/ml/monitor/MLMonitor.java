package welredex.ml.monitor;

/*
 * MLMonitor is the synchronization monitor.
 */

class MLMonitor
{
    // The monitor's settings, made when the class loads
    static MonitorSettings settings = new MonitorSettings();
}
