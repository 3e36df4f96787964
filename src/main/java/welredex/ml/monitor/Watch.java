/*
 * Wraps a name given at construction; a session holds one Watch or null.
 */
package welredex.ml.monitor;

/*
 * Watch is what the server watches a session under; a session that is under none is not
 * charted.
 */

class Watch
{
    private String _name;

    // Watch()
    //
    // Watch constructor
    //
    Watch(String name)
    {
        _name = name;
    }
}
