/*
 * Holds one reported synchronization as plain values, plus its tables, which addSyncTable appends
 * to a list for iteration and keys by id in a table for stat lookup. The phase and statistic
 * arrays are kept as given, not copied, so changes made through the caller's arrays or through
 * getPhaseList show in the session.
 */
package welredex.ml.monitor;

import java.util.Hashtable;
import java.util.Vector;

/*
 * SyncSession is one synchronization as the server reports it: who ran it, when, the
 * durations of its seven phases, and its statistics for the connection and for each table.
 * Stat indices: 0 to 12 upload, 13 to 18 download, 19 to 23 synchronization.
 */

class SyncSession
{
    /*
     * SyncTable is one table of a session. Id 0 stands for the whole connection and is
     * never a table.
     */
    static class SyncTable
    {
        private String _name;
        private int _id;

        SyncTable(String name, int id)
        {
            _name = name;
            _id = id;
        }

        int getId()
        {
            return _id;
        }

        public String toString()
        {
            return _name;
        }
    }

    private int _id;
    private String _workerThread;
    private String _client;
    private String _version;
    private long _startTime;
    private long _endTime;
    private boolean _active;
    private boolean _completeSession;
    private Watch _watch;
    private long _phaseList[];
    private int _connStats[];
    private Vector _syncTables = new Vector();
    private Hashtable _tableStats = new Hashtable();

    // SyncSession()
    //
    // SyncSession constructor; while the session is active, endTime is the latest time
    // reported.
    //
    SyncSession(int id, String workerThread, String client, String version,
                long startTime, long endTime, boolean active, boolean completeSession,
                Watch watch, long phaseList[], int connStats[])
    {
        _id = id;
        _workerThread = workerThread;
        _client = client;
        _version = version;
        _startTime = startTime;
        _endTime = endTime;
        _active = active;
        _completeSession = completeSession;
        _watch = watch;
        _phaseList = phaseList;
        _connStats = connStats;
    }

    // addSyncTable()
    //
    // Adds a table with its statistics.
    //
    void addSyncTable(SyncTable table, int stats[])
    {
        _syncTables.add(table);
        // A second table with the same id is listed twice, but its stats replace the first table's
        // stats in the lookup.
        _tableStats.put(Integer.valueOf(table.getId()), stats);
    }

    int getId() { return _id; }

    /**
     * The worker is returned as an Object; RowAssigner compares workers by their toString text.
     */
    Object getWorkerThread() { return _workerThread; }

    String getClient() { return _client; }

    String getVersion() { return _version; }

    long getStartTime() { return _startTime; }

    long getEndTime() { return _endTime; }

    boolean getActive() { return _active; }

    boolean isCompleteSession() { return _completeSession; }

    long[] getPhaseList() { return _phaseList; }

    int getConnStat(int stat) { return _connStats[stat]; }

    int getTableStat(int tableId, int stat)
    {
        // A table id never added gives null from the lookup and so a NullPointerException; a stat
        // outside the array's range throws ArrayIndexOutOfBoundsException.
        return ((int[])_tableStats.get(Integer.valueOf(tableId)))[stat];
    }

    Vector getSyncTables() { return _syncTables; }

    Watch getWatch() { return _watch; }

    // getEstimatedDuration()
    //
    // The time from start to end; while the session is active, to the latest time reported.
    //
    long getEstimatedDuration()
    {
        // A session from 1000 to 5000 ms gives 4000; the value is only as current as the endTime
        // passed to the constructor.
        return _endTime - _startTime;
    }
}
