/*
 * Gives each worker a row: the TreeSet drops repeated names and sorts them by String order, and a
 * worker's row is its index in that list, so workers k, m and t get rows 0, 1 and 2. The list is
 * fixed at construction, so sessions added to the collection later need a new assigner.
 */
package welredex.ml.monitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Assigns one chart row to each worker thread, the workers sorted by name, over the
 * sessions it was made from.
 */
class RowAssigner {
  private ArrayList _workers;

  RowAssigner(Collection sessions) {
    TreeSet names = new TreeSet();
    for (Iterator itr = sessions.iterator(); itr.hasNext(); ) {
      names.add(((SyncSession)itr.next()).getWorkerThread().toString());
    }
    _workers = new ArrayList(names);
  }

  /** The row of the session's worker, or -1 for a worker none of the sessions has. */
  int getRowAssignment(SyncSession session) {
    return _workers.indexOf(session.getWorkerThread().toString());
  }
}
