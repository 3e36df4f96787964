/*
 * Checks chart geometry and painting without a window: sessions are added at 0.1 px per ms,
 * doLayout forces the layout, and bar bounds, visibility, preferred size and painted pixels are
 * compared with traced numbers.
 */
package welredex.ml.monitor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ChartPaneTest {

  static SyncSession session(String worker, long start, long end, Watch watch) {
    return new SyncSession(1, worker, "c", "v", start, end, false, true, watch,
                           new long[] { 1, 1, 0, 0, 0, 0, 2 }, new int[24]);
  }

  static ChartPane chart(SyncSession... sessions) {
    ChartPane chart = new ChartPane();
    chart._chartInfo.widthScale = 0.1;
    for (SyncSession s : sessions) chart.addSession(s);
    chart._workerView.doLayout();
    return chart;
  }

  static Component bar(ChartPane chart, int i) {
    return chart._workerView.getLayoutComponents()[i];
  }

  @Test
  void barsArePlacedByStartDurationAndRow() {
    ChartPane chart = chart(session("w1", 1000, 6000, new Watch("a")),
                            session("w2", 1500, 1525, new Watch("a")),
                            session("w2", 2000, 2000, null));
    // The span starts at 1000 ms: w1 lasts 5000 ms, 500 px, in row 0 at y 4; w2 starts 500 ms
    // later, at x 50, in row 1 at 24 + 4 = 28. Its 25 ms, 2.5 px, is expected as 3 px, the
    // zero-length bar as 1 px, and the bar without a Watch as hidden.
    assertEquals(new Rectangle(0, 4, 500, 16), bar(chart, 0).getBounds());
    assertEquals(new Rectangle(50, 28, 3, 16), bar(chart, 1).getBounds());
    assertEquals(new Rectangle(100, 28, 1, 16), bar(chart, 2).getBounds());
    assertTrue(bar(chart, 1).isVisible());
    assertFalse(bar(chart, 2).isVisible());
  }

  @Test
  void preferredSizeCoversTheSpanAndRows() {
    assertEquals(new Dimension(0, 0), new ChartPane().getPreferredSize());
    ChartPane chart = chart(session("w1", 1000, 2000, null), session("w2", 3000, 6000, null));
    // The span from 1000 to 6000 ms is 500 px; two rows of 24 px give 48.
    assertEquals(new Dimension(500, 48), chart.getPreferredSize());
  }

  @Test
  void rowsShiftWhenAWorkerSortingFirstArrives() {
    ChartPane chart = chart(session("m", 1000, 2000, null), session("t", 1000, 2000, null));
    chart.addSession(session("k", 1000, 2000, null));
    chart.addSession(session("t", 3000, 4000, null));
    chart._workerView.doLayout();
    // k sorts before m and t, so it takes row 0 and moves m to y 28 and both t bars to y 52; three
    // rows make a height of 72.
    assertEquals(28, bar(chart, 0).getY());
    assertEquals(52, bar(chart, 1).getY());
    assertEquals(4, bar(chart, 2).getY());
    assertEquals(52, bar(chart, 3).getY());
    assertEquals(72, chart.getPreferredSize().height);
  }

  @Test
  void barPaintsEachPhaseItsShareInItsColour() {
    ChartPane.SessionBar bar = new ChartPane.SessionBar(session("w", 0, 4, null));
    bar.setSize(100, 10);
    BufferedImage image = new BufferedImage(100, 10, BufferedImage.TYPE_INT_RGB);
    bar.paint(image.getGraphics());
    ChartUI ui = MLMonitor.settings.getChartUI();
    // A total of 4 over 100 px: phase 0 covers 0 to 24, phase 1 covers 25 to 49, phases 2 to 5
    // cover nothing, and phase 6 covers 50 to 99.
    assertEquals(ui.getSyncColor(0).getColor().getRGB(), image.getRGB(20, 5));
    assertEquals(ui.getSyncColor(1).getColor().getRGB(), image.getRGB(30, 5));
    assertEquals(ui.getSyncColor(6).getColor().getRGB(), image.getRGB(60, 5));
  }
}
