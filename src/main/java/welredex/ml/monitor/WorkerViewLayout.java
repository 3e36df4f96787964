package welredex.ml.monitor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A specialized {@link LayoutManager2} for positioning/sizing SyncSession representations
 * on the ChartPane.
 * <p>
 * <b>Implementation</b>: WorkerViewLayout relies on a {@link Hashtable} of
 * {@link WorkerViewConstraints} which store, for each component, the row number that it is
 * being displayed in, and the corresponding SyncSession object.
 *
 * @see ChartPane
 * @see WorkerViewConstraints
 */
class WorkerViewLayout implements LayoutManager2 {
  private Hashtable _constraintTable = new Hashtable();
  private ChartUI _chartUI = MLMonitor.settings.getChartUI();
  private ChartPane.ChartInfo _chartInfo;

  WorkerViewLayout(ChartPane.ChartInfo info) {
    _chartInfo = info;
  }

  public void	 addLayoutComponent(String name, Component component) {}

  public void	 addLayoutComponent(Component component, Object constraintObject) {
    WorkerViewConstraints constraints = (WorkerViewConstraints)constraintObject;
    // The row update methods change the object stored here, not the one the caller passed in.
    _constraintTable.put(component, constraints.clone());
  }

  public void	 layoutContainer(Container container) {
    WorkerView wContainer = (WorkerView)container;
    Component[] components = wContainer.getLayoutComponents();

    Rectangle rect = new Rectangle();
    double widthScale = _chartInfo.widthScale;
    int rowHeight = _chartInfo.rowHeight;
    int barHeight = _chartInfo.barHeight;
    int rowTopSpace = _chartInfo.rowTopSpace; 
    long firstStart = _chartInfo.firstStart;
    
    rect.height = barHeight;
    for (int i = 0; i < components.length; ++i) {
      WorkerViewConstraints constraints = getConstraints(components[i]);
      // Components added without constraints keep their current bounds.
      if (constraints != null) {
        SyncSession syncSession = constraints.syncSession;
        // Sessions starting before firstStart are clamped to x = 0; e.g. start 1500, firstStart
        // 1000, scale 0.1 gives x = 50.
        rect.x = Math.max(0, (int)((syncSession.getStartTime() - firstStart) * widthScale));
        rect.y = constraints.rowNumber * rowHeight + rowTopSpace;        
        // Rounds up and keeps at least one pixel, so a zero-length session still shows; e.g.
        // duration 25 at scale 0.1 gives width 3.
        rect.width = Math.max(1, (int)Math.ceil(syncSession.getEstimatedDuration() * widthScale));
        components[i].setBounds(rect);
        // Bounds are set even when the bar is hidden because getWatch() returns null.
        components[i].setVisible(syncSession.getWatch() != null);
      }
    }
  }

  public Dimension      minimumLayoutSize(Container container) {
    ChartPane.ChartInfo chartInfo = _chartInfo;
    long firstStart = chartInfo.firstStart;
    long lastEnd = chartInfo.lastEnd;
    double widthScale = chartInfo.widthScale;
    // With these values no span is computed, so the container's own minimum size, if set, is used.
    if (firstStart == Long.MAX_VALUE || lastEnd == 0 || widthScale == 0)
      return container.isMinimumSizeSet() ? container.getMinimumSize() : new Dimension();
      
    Dimension dim = new Dimension();
    // Span times scale, rounded up; e.g. 1000 to 6000 at 0.1 gives width 500.
    dim.width = (int)Math.ceil((lastEnd - firstStart) * chartInfo.widthScale);
    dim.height = chartInfo.rowCount * chartInfo.rowHeight;

    return dim;
  }

  public Dimension      preferredLayoutSize(Container container) {
    return this.minimumLayoutSize(container);
  }

  public void	 removeLayoutComponent(Component component) {
    _constraintTable.remove(component);
    component = null;
  }

  public float	 getLayoutAlignmentX(Container container) { return  0; }

  public float	 getLayoutAlignmentY(Container container) { return 0; }

  public void	 invalidateLayout(Container container) {}

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }


  /** Obtain a component's constraints */
  protected WorkerViewConstraints getConstraints (Component comp) {
    return (WorkerViewConstraints)_constraintTable.get(comp);
  }

  /** Update all SyncSession objects' row assigments based on a new RowAssigner object. */
  public void updateRowNumbers (RowAssigner assigner) {
    Collection allConstraints = _constraintTable.values();
    for (Iterator itr = allConstraints.iterator(); itr.hasNext(); ) {
      WorkerViewConstraints constraints = (WorkerViewConstraints)itr.next();
      // New rows take effect only at the next layoutContainer call.
      constraints.rowNumber = assigner.getRowAssignment(constraints.syncSession);
    }
  }

  /**
   * Update the specified component row assignment based on a new RowAssigner object.
   */
  public void updateRowNumber(RowAssigner assigner, Component comp) {
    WorkerViewConstraints constraints = getConstraints(comp);
    // comp must have constraints in the table, or this throws NullPointerException.
    constraints.rowNumber = assigner.getRowAssignment(constraints.syncSession);
  }
  
}
