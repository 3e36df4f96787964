/*
 * Builds a dialog of tabs with OK and help buttons at the lower right, each made only when its
 * flag is set in the constructor's buttons argument. Button presses come back to actionPerformed:
 * OK and the window's close box both end in fini, and help goes to onHelp, the two points a
 * subclass overrides to act on closing or on help.
 */
package welredex.ml.monitor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/*
 * PropertySheet is a dialog of tabbed pages with a row of buttons below them.
 */

class PropertySheet extends BaseDialog implements ActionListener
{
    // The button flags of the constructor's buttons argument
    static final int OK = 1;
    /**
     * The flags are single bits, so OK | HELP, 9, asks for both buttons; a flag left out leaves
     * its button field null, which no event source ever equals.
     */
    static final int HELP = 8;

    JTabbedPane _tabbedPane = new JTabbedPane();

    JButton 
        _okButton = null,
        _helpButton = null;

    // PropertySheet()
    //
    // PropertySheet constructor; buttons is a sum of the button flags.
    //
    PropertySheet(JFrame parent, String title, boolean modal, int buttons)
    {
        super(parent, title, modal);
        Resources genres = Resources.getResources("GeneralResources");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        if ((buttons & OK) != 0) {
            _okButton = new JButton(genres.getMLString("58"));
            _okButton.addActionListener(this);
            buttonPanel.add(_okButton);
        }
        if ((buttons & HELP) != 0) {
            _helpButton = new JButton(genres.getMLString("59"));
            _helpButton.addActionListener(this);
            buttonPanel.add(_helpButton);
        }
        getContentPane().add(_tabbedPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // The close box ends the sheet through fini, as OK does.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // With DO_NOTHING_ON_CLOSE set, this listener alone decides what the close box does, and
        // fini disposes the sheet unless a subclass overrides it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                fini();
            }
        });
    }

    // addPage()
    //
    // Adds a page as a tab.
    //
    void addPage(JPanel page, String title)
    {
        _tabbedPane.addTab(title, page);
    }

    // display()
    //
    // Shows the sheet over its parent.
    //
    void display()
    {
        // pack sizes the dialog first, so setLocationRelativeTo centres it at its final size; for
        // a modal sheet setVisible does not return until the sheet closes.
        pack();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    // actionPerformed()
    //
    // Handles the sheet's buttons.
    //
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == _okButton) {
            fini();
        } else if (evt.getSource() == _helpButton) {
            onHelp();
        }
    }

    // onHelp()
    //
    // Called when the user presses the help button; a sheet with help overrides it.
    //
    void onHelp()
    {
    }

    // fini()
    //
    // Closes the sheet.
    //
    protected void fini()
    {
        dispose();
    }
}
