/*
 * Builds a combo box model from a copy of a collection, ordered by each item's toString text.
 */
package welredex.ml.monitor;

import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/*
 * SortedComboBoxModel holds its items sorted by their names.
 */

class SortedComboBoxModel extends DefaultComboBoxModel
{
    // SortedComboBoxModel()
    //
    // SortedComboBoxModel constructor; the items are copied, so the collection is untouched.
    //
    SortedComboBoxModel(Collection items)
    {
        super(sort(new Vector(items)));
    }

    private static Vector sort(Vector items)
    {
        // Collections.sort is stable, so items with equal text keep their order from the
        // collection.
        Collections.sort(items, (a, b) -> a.toString().compareTo(b.toString()));
        return items;
    }
}
