/*
 * Pairs a bar's row with its session; clone is shallow, so every copy shares the same SyncSession.
 */
package welredex.ml.monitor;

/**
 * The row a session bar is shown in, and its SyncSession.
 *
 * @see WorkerViewLayout
 */
class WorkerViewConstraints implements Cloneable {
  int rowNumber;
  SyncSession syncSession;

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
