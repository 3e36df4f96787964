/*
 * Loads named resource bundles from the welredex.ml.monitor package and hands out their strings;
 * instances are cached by name in a static table, so later lookups reuse the loaded bundle.
 */
package welredex.ml.monitor;

import java.util.Hashtable;
import java.util.ResourceBundle;

/*
 * Resources gives the strings of the resource file welredex/ml/monitor/<name>.properties.
 */

class Resources
{
    private static Hashtable _instances = new Hashtable();

    private ResourceBundle _bundle;

    // Resources()
    //
    // Resources constructor
    //
    private Resources(String name)
    {
        _bundle = ResourceBundle.getBundle("welredex.ml.monitor." + name);
    }

    // getResources()
    //
    // Gives the one instance for the resource file name.
    //
    static synchronized Resources getResources(String name)
    {
        // The method is synchronized, so this check and the put happen as one step and a name
        // never gets two instances.
        Resources res = (Resources)_instances.get(name);
        if (res == null) {
            res = new Resources(name);
            _instances.put(name, res);
        }
        return res;
    }

    // getMLString()
    //
    // Gives the string of the key.
    //
    String getMLString(String key)
    {
        // A key missing from the bundle throws MissingResourceException; there is no fallback
        // text.
        return _bundle.getString(key);
    }

    static String getMLString(String name, String key)
    {
        return getResources(name).getMLString(key);
    }

    // getMLChar()
    //
    // Gives the first character of the key's string, as for a mnemonic.
    //
    char getMLChar(String key)
    {
        return getMLString(key).charAt(0);
    }
}
