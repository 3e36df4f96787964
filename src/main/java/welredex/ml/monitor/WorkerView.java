package welredex.ml.monitor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The container of the session bars, laid out by a {@link WorkerViewLayout}.
 */
class WorkerView extends JPanel {
  WorkerView(WorkerViewLayout layout) {
    super(layout);
    // WorkerViewLayout falls back on this size while the chart is empty.
    setMinimumSize(new Dimension(0, 0));
  }

  /** The session bars */
  Component[] getLayoutComponents() {
    return getComponents();
  }
}
