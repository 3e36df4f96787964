/*
 * A panel whose layout manager is fixed at construction and which lists its bars in the order they
 * were added.
 */
package welredex.ml.monitor;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The container of the session bars, laid out by a {@link WorkerViewLayout}.
 */
class WorkerView extends JPanel {
  WorkerView(WorkerViewLayout layout) {
    super(layout);
  }

  /** The session bars */
  Component[] getLayoutComponents() {
    return getComponents();
  }
}
