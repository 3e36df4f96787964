/*
 * Opens a help topic as an information message whose text is looked up in HelpResources by its id.
 */
package welredex.ml.monitor;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/*
 * MLMonHelpManager shows the monitor's help topics, read from HelpResources.
 */

class MLMonHelpManager
{
    // showHelpIndex()
    //
    // Shows the help topic of the id in a dialog over the owner.
    //
    static void showHelpIndex(Component owner, String helpId)
    {
        JOptionPane pane = new JOptionPane(Resources.getMLString("HelpResources", helpId),
                                           JOptionPane.INFORMATION_MESSAGE);
        JDialog dialog = pane.createDialog(owner, Resources.getMLString("GeneralResources", "59"));
        // The owner stays usable while the help is open.
        dialog.setModal(false);
        dialog.setVisible(true);
    }
}
