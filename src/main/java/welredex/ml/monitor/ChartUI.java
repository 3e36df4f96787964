/*
 * Keeps the chart's look: one fixed colour per phase, read by index, and a formatter that turns
 * millisecond timestamps into local date-time text.
 */
package welredex.ml.monitor;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * ChartUI holds how the chart shows times and the colours of the seven phases.
 */

class ChartUI
{
    /*
     * SyncColor is the colour of one phase.
     */
    static class SyncColor
    {
        private Color _color;

        SyncColor(Color color)
        {
            _color = color;
        }

        Color getColor()
        {
            return _color;
        }
    }

    // The phase colours, in the order of the phase list
    private SyncColor _syncColors[] = {
        new SyncColor(new Color(0x9e9e9e)),
        new SyncColor(new Color(0x1f77b4)),
        new SyncColor(new Color(0xffbb78)),
        new SyncColor(new Color(0xff7f0e)),
        new SyncColor(new Color(0x2ca02c)),
        new SyncColor(new Color(0x98df8a)),
        new SyncColor(new Color(0x616161))
    };

    // getDisplayTime()
    //
    // Gives a time in ms as a local date and time.
    //
    String getDisplayTime(long ms)
    {
        // A new SimpleDateFormat on each call means no formatter is shared between callers; the
        // zone is the JVM default, so the same ms can print differently on another machine.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(ms));
    }

    // getSyncColor()
    //
    // Gives the colour of a phase, 0 to 6.
    //
    SyncColor getSyncColor(int phase)
    {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return _syncColors[phase];
    }
}
