// Stand-in for the data synchronization server the monitor watches, which can't be had here:
// it reads the sessions the server would report from a text file, one record a line, fields
// separated by blanks; blank lines and lines starting with # are skipped.
//   session ID WORKER CLIENT VERSION START END ACTIVE COMPLETE WATCH P0 .. P6 S0 .. S23
//   table ID NAME S0 .. S23          (a table of the session line above it; ID not 0)
// Times are in ms; WATCH is a name, or - for none.
package welredex.ml.monitor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

class SyncServer
{
    private static final int PHASES = 7;
    private static final int STATS = 24;

    // readSessions()
    //
    // Gives the sessions of the file; a mistake throws an IOException that names the file,
    // the line and what is wrong.
    //
    static Vector readSessions(String fileName) throws IOException
    {
        List lines;
        try {
            lines = Files.readAllLines(Paths.get(fileName));
        } catch (IOException e) {
            throw new IOException(fileName + ": cannot be read: " + e);
        }
        Vector sessions = new Vector();
        SyncSession session = null;
        for (int n = 1; n <= lines.size(); n++) {
            String line = ((String)lines.get(n - 1)).trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String where = fileName + ":" + n + ": ";
            String f[] = line.split("\\s+");
            if (f[0].equals("session")) {
                fieldCount(f, 10 + PHASES + STATS, where);
                long phases[] = new long[PHASES];
                for (int i = 0; i < PHASES; i++) phases[i] = number(f[10 + i], where);
                session = new SyncSession((int)number(f[1], where), f[2], f[3], f[4],
                                          number(f[5], where), number(f[6], where),
                                          truth(f[7], where), truth(f[8], where),
                                          f[9].equals("-") ? null : new Watch(f[9]),
                                          phases, stats(f, 10 + PHASES, where));
                sessions.add(session);
            } else if (f[0].equals("table")) {
                if (session == null) throw new IOException(where + "a table line before any session");
                fieldCount(f, 3 + STATS, where);
                int id = (int)number(f[1], where);
                if (id == 0) throw new IOException(where + "table id 0 stands for the connection");
                session.addSyncTable(new SyncSession.SyncTable(f[2], id), stats(f, 3, where));
            } else {
                throw new IOException(where + "'" + f[0] + "' is neither session nor table");
            }
        }
        return sessions;
    }

    private static void fieldCount(String f[], int count, String where) throws IOException
    {
        if (f.length != count)
            throw new IOException(where + "a " + f[0] + " line takes " + count
                                  + " fields, this one has " + f.length);
    }

    private static int[] stats(String f[], int first, String where) throws IOException
    {
        int stats[] = new int[STATS];
        for (int i = 0; i < STATS; i++) stats[i] = (int)number(f[first + i], where);
        return stats;
    }

    private static long number(String field, String where) throws IOException
    {
        try {
            return Long.parseLong(field);
        } catch (NumberFormatException e) {
            throw new IOException(where + "'" + field + "' is not a number");
        }
    }

    private static boolean truth(String field, String where) throws IOException
    {
        if (!field.equals("true") && !field.equals("false"))
            throw new IOException(where + "'" + field + "' is neither true nor false");
        return field.equals("true");
    }
}
