/*
 * Runs main on a session file, finds the shown frame by its title, then clicks the third bar and
 * checks that a sheet opens for the expected session. It needs a display, since the frame is
 * really shown.
 */
package welredex.ml.monitor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

class MLMonitorTest {

  @Test
  void startChartsTheFileAndABarClickOpensItsSheet() {
    MLMonitor.main(new String[] { "stubs/welredex/ml/monitor/sessions.txt" });
    JFrame frame = null;
    for (Frame f : Frame.getFrames())
      if (f.isShowing() && f.getTitle().equals("Synchronization Monitor")) frame = (JFrame)f;
    ChartPane chart = (ChartPane)((JScrollPane)frame.getContentPane().getComponent(0))
        .getViewport().getView();
    Component bars[] = chart._workerView.getLayoutComponents();
    assertEquals(4, bars.length);

    bars[2].dispatchEvent(new MouseEvent(bars[2], MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
    SyncPropertySheet ps = (SyncPropertySheet)SyncPropertySheet.propSheetList.get(0);
    assertEquals(3, ps.syncSession.getId());
    assertEquals("carol", ps.syncSession.getClient());
    assertTrue(ps.isShowing());
    ps._okButton.doClick();
    // dispose sends no windowClosing, so EXIT_ON_CLOSE does not end the test JVM.
    frame.dispose();
  }
}
