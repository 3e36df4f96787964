// Stand-in for the imported label class, which no registry serves: a plain JLabel with the
// two constructors the monitor calls.
package com.sybase.util;

import javax.swing.JLabel;

public class SybLabel extends JLabel {
    public SybLabel() {
        super();
    }

    public SybLabel(String text) {
        super(text);
    }
}
