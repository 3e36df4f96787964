/*
 * Opens SyncPropertySheets on a session whose every stat is distinct and reads back the shown
 * fields, so each value traces to one stat index. The tables are added orders first, yet the
 * combos are expected to list customers first. After each test, the open sheets are closed through
 * OK until the sheet list is null.
 */
package welredex.ml.monitor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SyncPropertySheetTest {

  /** Connection stat i is i + 1, table 5's is 100 + i, table 7's is 200 + i. */
  static SyncSession session() {
    // 61000 ms and 3723004 ms exercise the minute and hour fields of the duration format.
    long phases[] = { 1000, 2000, 0, 61000, 500, 0, 3723004 };
    SyncSession s = new SyncSession(42, "worker-b", "client-1", "v2", 1000, 5000, true, false,
                                    new Watch("w"), phases, stats(1));
    s.addSyncTable(new SyncSession.SyncTable("orders", 7), stats(200));
    s.addSyncTable(new SyncSession.SyncTable("customers", 5), stats(100));
    return s;
  }

  static int[] stats(int base) {
    int stats[] = new int[24];
    for (int i = 0; i < 24; i++) stats[i] = base + i;
    return stats;
  }

  /**
   * Collects JLabel texts depth first in component order, so the subList positions used below
   * follow the panel's layout order.
   */
  static List texts(Container c, List into) {
    for (Component child : c.getComponents()) {
      if (child instanceof JLabel) into.add(((JLabel)child).getText());
      if (child instanceof Container) texts((Container)child, into);
    }
    return into;
  }

  SyncPropertySheet open(SyncSession s) {
    SyncPropertySheet.showPropertySheet(null, s);
    return (SyncPropertySheet)SyncPropertySheet.propSheetList.get(
        SyncPropertySheet.propSheetList.size() - 1);
  }

  @AfterEach
  void closeSheets() {
    // Each OK click must take a sheet off the list, and the list turns null after the last one,
    // which ends the loop.
    while (SyncPropertySheet.propSheetList != null)
      ((SyncPropertySheet)SyncPropertySheet.propSheetList.get(0))._okButton.doClick();
  }

  @Test
  void uploadPageShowsConnectionThenTableWithTotals() {
    SyncPropertySheet ps = open(session());
    assertEquals("All tables", ps._upload_combo.getItemAt(0).toString());
    assertEquals("customers", ps._upload_combo.getItemAt(1).toString());
    assertEquals("1", ps._upload_warn.getText());
    assertEquals("2", ps._upload_err.getText());
    assertEquals("3", ps._inserted.getText());
    assertEquals("13", ps._deadlocks.getText());
    assertEquals("63", ps._up_rows.getText());     // stats 2 to 10: 3 + ... + 11

    ps._upload_combo.setSelectedIndex(2);           // orders, id 7
    assertEquals("200", ps._upload_warn.getText());
    assertEquals("201", ps._upload_err.getText());
    // Bytes are stat 11, 200 + 11; rows are stats 2 to 10 of the table, 202 + ... + 210 = 1854.
    assertEquals("211", ps._up_bytes.getText());
    assertEquals("1854", ps._up_rows.getText());
  }

  @Test
  void downloadPageShowsConnectionThenTableWithTotals() {
    SyncPropertySheet ps = open(session());
    // Connection download values: stat 13 is 14, stat 14 is 15, and bytes, stat 18, is 19.
    assertEquals("14", ps._download_warn.getText());
    assertEquals("15", ps._download_err.getText());
    assertEquals("19", ps._down_bytes.getText());
    assertEquals("15", ps._down_rows.getText());   // fetched 16 + deleted 17 - filtered 18

    ps._download_combo.setSelectedIndex(1);         // customers, id 5
    // Table 5: fetched is stat 15, 115; bytes is stat 18, 118; rows are 115 + 116 - 117 = 114.
    assertEquals("115", ps._fetched.getText());
    assertEquals("118", ps._down_bytes.getText());
    assertEquals("114", ps._down_rows.getText());
  }

  @Test
  void syncPageHidesConnectionOnlyValuesForATable() {
    SyncPropertySheet ps = open(session());
    // Connection sync values: stat 19 is 20, tables (stat 22) is 23, and retries (stat 23) is 24.
    assertEquals("20", ps._sync_warn.getText());
    assertEquals("23", ps._tables.getText());
    assertEquals("24", ps._retries.getText());

    ps._sync_combo.setSelectedIndex(1);
    assertEquals("119", ps._sync_warn.getText());
    assertEquals("120", ps._sync_err.getText());
    // Deadlocks, tables and retries are hidden for a table, yet the tables label stays visible.
    assertFalse(ps._sync_deadlocks.isVisible() || ps._tables.isVisible() || ps._retries.isVisible());
    assertTrue(ps._tables_label.isVisible());

    ps._sync_combo.setSelectedIndex(0);
    assertTrue(ps._sync_deadlocks.isVisible() && ps._tables.isVisible() && ps._retries.isVisible());
    // Switching back to the connection shows them again; deadlocks is stat 21, which holds 22.
    assertEquals("22", ps._sync_deadlocks.getText());
  }

  @Test
  void generalPageShowsTheSession() {
    SyncPropertySheet ps = open(session());
    ChartUI ui = MLMonitor.settings.getChartUI();
    List texts = texts(ps._generalPanel, new ArrayList());
    // Active true is shown as Yes and complete false as No; start and end pass through
    // ChartUI.getDisplayTime.
    assertEquals(List.of("42", "worker-b", "client-1", "v2", ui.getDisplayTime(1000),
                         ui.getDisplayTime(5000), "Yes", "No"), texts.subList(8, 16));
    // Labels 23 to 29 hold the seven phase durations, in phase order.
    assertEquals(List.of("0:00:01.000", "0:00:02.000", "0:00:00.000", "0:01:01.000",
                         "0:00:00.500", "0:00:00.000", "1:02:03.004"), texts.subList(23, 30));
  }

  @Test
  void helpShowsTheSelectedPagesTopic() {
    SyncPropertySheet ps = open(session());
    // Tab 2 is expected to open the download topic.
    ps._tabbedPane.setSelectedIndex(2);
    ps._helpButton.doClick();
    List shown = new ArrayList();
    // The help dialog is non-modal, so doClick returns and the dialog can be found among the
    // showing windows.
    for (Window w : Window.getWindows())
      if (w.isShowing() && w instanceof JDialog && w != ps) {
        shown.add(((JOptionPane)((JDialog)w).getContentPane().getComponent(0)).getMessage());
        w.dispose();
      }
    assertEquals(List.of(Resources.getMLString("HelpResources",
                                               "HELP_MLMON_SYNC_PROPERTIES_DOWNLOAD")), shown);
  }

  @Test
  void oneSheetPerSessionUntilItCloses() {
    SyncSession s1 = session(), s2 = session();
    SyncPropertySheet first = open(s1);
    // Opening the same session again adds no sheet; s2 has equal data but is another object, so it
    // gets its own sheet.
    SyncPropertySheet.showPropertySheet(null, s1);
    assertEquals(1, SyncPropertySheet.propSheetList.size());
    SyncPropertySheet second = open(s2);
    assertNotSame(first, second);

    first._okButton.doClick();
    assertEquals(List.of(second), SyncPropertySheet.propSheetList);
    assertFalse(first.isDisplayable());
    // The close box takes the sheet off the list just as OK does, and emptying the list sets it to
    // null; a later open builds a new sheet.
    second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING));
    assertNull(SyncPropertySheet.propSheetList);
    assertNotSame(second, open(s2));
  }
}
