/*
 * Formats a millisecond duration; hours are not capped, so 3723004 ms gives 1:02:03.004 and 100
 * hours gives 100:00:00.000.
 */
package welredex.ml.monitor;

/*
 * TimeUtility formats times for display.
 */

class TimeUtility
{
    // getDisplayDuration()
    //
    // Gives a duration in ms as hours:minutes:seconds.milliseconds, e.g. 0:01:02.345.
    //
    static String getDisplayDuration(long ms)
    {
        return String.format("%d:%02d:%02d.%03d",
                             ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
