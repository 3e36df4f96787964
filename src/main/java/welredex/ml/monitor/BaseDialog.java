/*
 * Gives the monitor's dialogs one base: a JDialog built over a parent frame with a title and a
 * modality, plus a helper that makes a panel whose titled border carries the given text.
 */
package welredex.ml.monitor;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*
 * BaseDialog is the base of the monitor's dialogs.
 */

class BaseDialog extends JDialog
{
    // BaseDialog()
    //
    // BaseDialog constructor
    //
    BaseDialog(JFrame parent, String title, boolean modal)
    {
        super(parent, title, modal);
    }

    // getTitledPanel()
    //
    // Gives a panel framed by a border that carries the title.
    //
    static JPanel getTitledPanel(String title)
    {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(title));
        return panel;
    }
}
