/*
 * Draws the synchronization chart: each added SyncSession becomes a SessionBar inside a
 * WorkerView, whose WorkerViewLayout places the bars by the shared ChartInfo. addSession widens
 * the time span in ChartInfo, keeps every session, and asks a RowAssigner for the session's worker
 * row. A worker not seen before forces a new assigner and a renumbering of all bars, since rows
 * follow the sorted worker names. Bar colours are read from MLMonitor.settings at paint time.
 */
package welredex.ml.monitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The chart of the synchronizations: one bar per session, one row per worker thread.
 *
 * @see WorkerViewLayout
 */
class ChartPane extends JPanel {

  /** What WorkerViewLayout places the bars by. */
  static class ChartInfo {
    double widthScale = 0.02;      // pixels per ms
    int rowHeight = 24;
    int barHeight = 16;
    int rowTopSpace = 4;
    int rowCount = 0;
    /**
     * These start values let the first session's times replace both bounds through min and max.
     */
    long firstStart = Long.MAX_VALUE;
    long lastEnd = 0;
  }

  /**
   * One session's bar, each phase its share of the width in its ChartUI colour. A click opens
   * the session's property sheet.
   */
  static class SessionBar extends JComponent {
    private SyncSession _syncSession;

    SessionBar(SyncSession syncSession) {
      _syncSession = syncSession;
      addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent evt) {
          SyncPropertySheet.showPropertySheet(
              (JFrame)SwingUtilities.getWindowAncestor(SessionBar.this), _syncSession);
        }
      });
    }

    protected void paintComponent(Graphics g) {
      ChartUI chartUI = MLMonitor.settings.getChartUI();
      long phases[] = _syncSession.getPhaseList();
      int width = getWidth();
      long total = 0;
      for (int i = 0; i < phases.length; ++i)
        total += phases[i];

      g.setColor(Color.GRAY);
      g.fillRect(0, 0, width, getHeight());
      // With no phase time there are no shares to take, so the bar stays all grey.
      if (total == 0)
        return;
      long done = 0;
      // Each phase runs from width*done/total to width*(done+phase)/total, so the pieces touch and
      // the last one ends at the full width; for phases {1,1,0,0,0,0,2} and width 100 that is 0 to
      // 25, 25 to 50, four empty pieces at 50, then 50 to 100. A list of more than seven phases
      // would index past ChartUI's colours.
      for (int i = 0; i < phases.length; ++i) {
        int x = (int)(width * done / total);
        done += phases[i];
        g.setColor(chartUI.getSyncColor(i).getColor());
        g.fillRect(x, 0, (int)(width * done / total) - x, getHeight());
      }
    }
  }

  ChartInfo _chartInfo = new ChartInfo();
  private WorkerViewLayout _layout = new WorkerViewLayout(_chartInfo);
  WorkerView _workerView = new WorkerView(_layout);
  private Vector _sessions = new Vector();
  private RowAssigner _rowAssigner = new RowAssigner(_sessions);

  ChartPane() {
    super(new BorderLayout());
    add(_workerView, BorderLayout.CENTER);
  }

  /** Adds a session's bar to the chart. */
  void addSession(SyncSession session) {
    _chartInfo.firstStart = Math.min(_chartInfo.firstStart, session.getStartTime());
    _chartInfo.lastEnd = Math.max(_chartInfo.lastEnd, session.getEndTime());
    _sessions.add(session);

    SessionBar bar = new SessionBar(session);
    WorkerViewConstraints constraints = new WorkerViewConstraints();
    constraints.syncSession = session;
    _workerView.add(bar, constraints);

    // The old assigner only knows the workers of earlier sessions, so -1 means this session's
    // worker is new; rowCount therefore grows once per distinct worker.
    if (_rowAssigner.getRowAssignment(session) < 0) {
      // A new worker: the rows of earlier bars may shift.
      _rowAssigner = new RowAssigner(_sessions);
      _chartInfo.rowCount++;
      _layout.updateRowNumbers(_rowAssigner);
    } else {
      _layout.updateRowNumber(_rowAssigner, bar);
    }
    _workerView.revalidate();
    _workerView.repaint();
  }
}
