/*
 * Starts the monitor: reads the sessions of the file named on the command line through SyncServer,
 * adds them to a ChartPane in file order, and shows the chart in a scroll pane in an 800 by 300
 * window. The static settings are also read by the chart bars when they paint.
 */
package welredex.ml.monitor;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/*
 * MLMonitor is the synchronization monitor: a window charting the sessions the server reports.
 */

class MLMonitor
{
    // The monitor's settings, made when the class loads
    static MonitorSettings settings = new MonitorSettings();

    // main()
    //
    // Charts the sessions that the server stand-in reads from the file args[0].
    //
    public static void main(String[] args)
    {
        // A wrong argument count or an unreadable file ends the process with status 2, so sessions
        // is never null below.
        if (args.length != 1) {
            System.err.println("usage: MLMonitor SESSION-FILE");
            System.exit(2);
        }
        Vector sessions = null;
        try {
            sessions = SyncServer.readSessions(args[0]);
        } catch (IOException e) {
            System.err.println(e.getMessage());
            System.exit(2);
        }

        ChartPane chartPane = new ChartPane();
        for (Iterator itr = sessions.iterator(); itr.hasNext(); ) {
            chartPane.addSession((SyncSession)itr.next());
        }
        JFrame frame = new JFrame(Resources.getMLString("GeneralResources", "60"));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new JScrollPane(chartPane));
        frame.setSize(800, 300);
        frame.setVisible(true);
    }
}
