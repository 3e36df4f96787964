/*
 * Shows a non-modal property window of statistics for one synchronization session and keeps at
 * most one window open per session. showPropertySheet reuses an open window for the same session
 * object or creates one; display() then builds four pages: general, upload, download and sync. The
 * general page shows fixed session details and phase durations. Each of the other three pages has
 * a table chooser whose selection makes actionPerformed refill that page's value labels, either
 * from connection-wide counters (id 0) or from per-table counters of the session. The static
 * propSheetList is shared by all windows: showPropertySheet adds to it and fini removes from it.
 */
package welredex.ml.monitor;

import com.sybase.util.SybLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/*
 * SyncPropertySheet is the PropertySheet for a synchronization.
 * The SyncPropertySheet contains sync-relevant stats.
 */

class SyncPropertySheet
    extends PropertySheet
    implements ISyncPropertyResources, Stats, ActionListener
{
    /**
     * Open windows, shared by every instance. It is created when the first window opens and set
     * back to null by fini when the last one closes, so code reading it must allow for null.
     */
    static ArrayList propSheetList = null;

    // The display labels of the statistics
    SybLabel
        _upload_err_label,
        _upload_err,
        _upload_warn,
        _upload_warn_label,
        _inserted_label,
        _inserted,
        _deleted_label,
        _deleted,
        _updated_label,
        _updated,
        _conflicted_i_label,
        _conflicted_i,
        _conflicted_d_label,
        _conflicted_d,
        _conflicted_u_label,
        _conflicted_u,
        _ignored_i_label,
        _ignored_i,
        _ignored_d_label,
        _ignored_d,
        _ignored_u_label,
        _ignored_u,
        _up_bytes_label,
        _up_bytes,
        _deadlocks_label,
        _deadlocks,
        _up_rows_label,
        _up_rows,
        _download_err,
        _download_err_label,
        _download_warn_label,
        _download_warn,
        _fetched_label,
        _fetched,
        _down_deletes_label,
        _down_deletes,
        _filtered_label,
        _filtered,
        _down_bytes_label,
        _down_bytes,
        _down_rows_label,
        _down_rows,
        _sync_err_label,
        _sync_err,
        _sync_warn_label,
        _sync_warn,
        _sync_deadlocks_label,
        _sync_deadlocks,
        _tables_label,
        _tables,
        _retries_label,
        _retries;
    
    // The navigation page lists
    JComboBox 
        _upload_combo,
        _download_combo,
        _sync_combo;
        
    // The navigation panels
    JPanel 
        _generalPanel = null,
        _uploadPanel = null,
        _downloadPanel = null,
        _syncPanel = null;

    /**
     * Matched by reference in showPropertySheet to find an open window, so two equal but distinct
     * session objects get separate windows. All the stats and general fields read from it.
     */
    SyncSession syncSession; // The sync session
    
    /**
     * Supplies the captions, page titles and the text of the "all tables" chooser entry, by
     * numeric string keys.
     */
    private Resources _resources = Resources.getResources("SyncPropertyResources");

    // showPropertySheet()
    //
    // Instantiate and show one property sheet.
    //
    static void showPropertySheet(JFrame parent, 
                                  SyncSession syncSession)
    {
        SyncPropertySheet ps;

        // With a list in place, search it for a window already tied to this session before making
        // a new one. With no list, start an empty one; there is nothing to search.
        if (propSheetList != null) {
            int size = propSheetList.size();
            for (int i = 0; i < size; i++) {
                ps = (SyncPropertySheet)(propSheetList.get(i));
                // Identity comparison. A match brings the existing window forward and returns, so
                // no second window is built for the same session.
                if (ps.syncSession == syncSession) {
                    ps.toFront();
                    return;
                }
            }
        } else {
            propSheetList = new ArrayList();
        }
        // Registered before display() so the window is in the list that fini searches when it
        // closes.
        ps = new SyncPropertySheet(parent, syncSession);
        propSheetList.add(ps);
        ps.display();
    }

    // SyncPropertySheet()
    //
    // SyncPropertySheet pane constructor
    //
    SyncPropertySheet(JFrame parent, SyncSession syncSession) 
    {
        // The title comes from key "1" of the same resource set that _resources uses, looked up
        // statically because no instance field can be used before super() returns. The remaining
        // two arguments are passed to PropertySheet unchanged.
        super(parent, 
              Resources.getMLString("SyncPropertyResources", "1"),
              false,
              9);
                    
        // Set before syncSession is assigned. The pages are built later, in display(), not here,
        // so a new sheet has no content until display() runs.
        getAccessibleContext().setAccessibleDescription(_resources.getMLString("0"));
        this.syncSession = syncSession;
    }

    // display()
    //    
    // Displays the Sync property sheet
    //
    void display()
    {
        // The construction of the panels is sync session dependent.
        //
        _generalPanel = getGeneralPage();
        _uploadPanel = getUploadPage();
        _downloadPanel = getDownloadPage();
        _syncPanel = getSyncPage();

        // All four pages are built before any is added. The combos and value labels the update
        // methods need therefore exist once the first selection event fires.
        addPage(_generalPanel, _resources.getMLString("2"));
        addPage(_uploadPanel, _resources.getMLString("19"));
        // The combo's listener is already attached. Selecting index 0 fires an action event, so
        // the page is filled with connection-level numbers right away. Without this call the value
        // labels would stay blank until the user picked an entry.
        _upload_combo.setSelectedIndex(0);
        addPage(_downloadPanel, _resources.getMLString("20"));
        _download_combo.setSelectedIndex(0);
        addPage(_syncPanel, _resources.getMLString("21"));
        _sync_combo.setSelectedIndex(0);

        super.display();     // Show the property sheet.
    }
    
    // actionPerformed()
    //
    // Gets the attached listeners to do its work.
    //
    public void actionPerformed(ActionEvent evt)
    {
        // Events are told apart by comparing the source with each stored combo. The selected item
        // is the table entry whose id picks between connection-level (0) and per-table counters.
        if (evt.getSource() == _upload_combo) {
            SyncSession.SyncTable selectedTable =
                (SyncSession.SyncTable)_upload_combo.getSelectedItem();
            // The cast relies on every combo entry being a SyncSession.SyncTable. getChoicePanel
            // builds the model from the session's table list plus an entry of that type with id 0.
            updateUploadStats(selectedTable.getId());
        } else if (evt.getSource() == _download_combo) {
            SyncSession.SyncTable selectedTable =
                (SyncSession.SyncTable)_download_combo.getSelectedItem();
            updateDownloadStats(selectedTable.getId());
        } else if (evt.getSource() == _sync_combo) {
            SyncSession.SyncTable selectedTable =
                (SyncSession.SyncTable)_sync_combo.getSelectedItem();
            updateSyncStats(selectedTable.getId());
        } else {
            // Events from anything other than the three combos, such as the sheet's own buttons,
            // go to PropertySheet.
            super.actionPerformed(evt);
        }
    }

    /**
     * Fills the upload page's value labels from numbered counters: index 1 into _upload_err, 0
     * into _upload_warn, 2 through 12 into the next labels in order. The row total is recomputed
     * from the same indices rather than read as a counter. Both branches use the same
     * index-to-label mapping; only the source differs.
     */
    void updateUploadStats(int tableId)
    {
        SyncSession session = syncSession;
        int total_upload_ops = 0;

        // Id 0 is the "all tables" entry that getChoicePanel puts at the head of every chooser, so
        // it selects session-wide counters. Any other id is passed to getTableStat as the table
        // key.
        if (tableId == 0) {   /* Connection level stats */
            _upload_err.setText(String.valueOf
                                (session.getConnStat(1)));
            
            _upload_warn.setText(String.valueOf
                                 (session.getConnStat(0)));

            _inserted.setText(String.valueOf
                              (session.getConnStat(2)));

            _deleted.setText(String.valueOf
                             (session.getConnStat(3)));

            _updated.setText(String.valueOf
                             (session.getConnStat(4)));

            _conflicted_i.setText(String.valueOf
                                  (session.getConnStat(5)));

            _conflicted_d.setText(String.valueOf
                                  (session.getConnStat(6)));

            _conflicted_u.setText(String.valueOf
                                  (session.getConnStat(7)));

            _ignored_i.setText(String.valueOf
                               (session.getConnStat(8)));

            _ignored_d.setText(String.valueOf
                               (session.getConnStat(9)));

            _ignored_u.setText(String.valueOf
                               (session.getConnStat(10)));

            _up_bytes.setText(String.valueOf
                              (session.getConnStat(11)));

            _deadlocks.setText(String.valueOf
                               (session.getConnStat(12)));

            // Sum of the row operation stats (inserts through ignored updates)
            for (int stat = 2; stat <= 10; stat++)
                total_upload_ops += session.getConnStat(stat);

            // Worked example: if indices 2 to 10 hold 5, 1, 3, 0, 2, 0, 0, 1, 0, the label shows
            // 12. Indices 11 and 12 are shown on their own and are not part of the sum.
            _up_rows.setText(String.valueOf(total_upload_ops));

        } else {               /* Table level stats */
            // Same index mapping as the connection branch, read per table. Changing an index in
            // one branch without the other would make the two views disagree.
            _upload_err.setText(String.valueOf
                                (session.getTableStat(tableId, 1)));
            
            _upload_warn.setText(String.valueOf
                                 (session.getTableStat(tableId, 0)));

            _inserted.setText(String.valueOf
                              (session.getTableStat(tableId, 2)));

            _deleted.setText(String.valueOf
                             (session.getTableStat(tableId, 3)));

            _updated.setText(String.valueOf
                             (session.getTableStat(tableId, 4)));

            _conflicted_i.setText(String.valueOf
                                  (session.getTableStat(tableId, 5)));

            _conflicted_d.setText(String.valueOf
                                  (session.getTableStat(tableId, 6)));

            _conflicted_u.setText(String.valueOf
                                  (session.getTableStat(tableId, 7)));

            _ignored_i.setText(String.valueOf
                               (session.getTableStat(tableId, 8)));

            _ignored_d.setText(String.valueOf
                               (session.getTableStat(tableId, 9)));

            _ignored_u.setText(String.valueOf
                               (session.getTableStat(tableId, 10)));

            _up_bytes.setText(String.valueOf
                              (session.getTableStat(tableId, 11)));

            _deadlocks.setText(String.valueOf
                               (session.getTableStat(tableId, 12)));

            // Per-table version of the same sum over indices 2 through 10.
            for (int stat = 2; stat <= 10; stat++)
                total_upload_ops += session.getTableStat(tableId, stat);

            _up_rows.setText(String.valueOf(total_upload_ops));
        }
    }

    /**
     * Download indices run from 13 to 18: 14 goes to the error label, 13 to the warning label,
     * then 15 to 18 in label order. The row total is derived from three of them.
     */
    void updateDownloadStats(int tableId)
    {
        SyncSession session = syncSession;

        // Id 0 again means the session-wide counters rather than one table.
        if (tableId == 0) {   /* Connection level stats */
            _download_err.setText(String.valueOf
                                  (session.getConnStat(14)));
            
            _download_warn.setText(String.valueOf
                                   (session.getConnStat(13)));

            _fetched.setText(String.valueOf
                             (session.getConnStat(15)));

            _down_deletes.setText(String.valueOf
                                  (session.getConnStat(16)));

            _filtered.setText(String.valueOf
                              (session.getConnStat(17)));

            _down_bytes.setText(String.valueOf
                                (session.getConnStat(18)));

            // fetched + deletes - filtered
            int total_download_ops = 
                session.getConnStat(15) +
                session.getConnStat(16) - 
                session.getConnStat(17);
            
            // Worked example: with 40 at index 15, 5 at index 16 and 8 at index 17, the label
            // shows 40 + 5 - 8 = 37. The result can be negative if index 17 exceeds the other two.
            _down_rows.setText(String.valueOf(total_download_ops));

        } else {               /* Table level stats */
            _download_err.setText(String.valueOf
                                  (session.getTableStat(tableId, 14)));
            
            _download_warn.setText(String.valueOf
                                   (session.getTableStat(tableId, 13)));

            _fetched.setText(String.valueOf
                             (session.getTableStat(tableId, 15)));

            _down_deletes.setText(String.valueOf
                                  (session.getTableStat(tableId, 16)));

            _filtered.setText(String.valueOf
                              (session.getTableStat(tableId, 17)));

            _down_bytes.setText(String.valueOf
                                (session.getTableStat(tableId, 18)));

            // Per-table version of the same index 15 + index 16 - index 17 total.
            int total_download_ops = 
                session.getTableStat(tableId, 15) +
                session.getTableStat(tableId, 16) - 
                session.getTableStat(tableId, 17);
            
            _down_rows.setText(String.valueOf(total_download_ops));
        }
    }

    /**
     * Sync page: error and warning come from indices 20 and 19 at both levels. Indices 21, 22 and
     * 23 are read only at connection level.
     */
    void updateSyncStats(int tableId)
    {
        SyncSession session = syncSession;

        if (tableId == 0) {   /* Connection level stats */
            _sync_err.setText(String.valueOf
                              (session.getConnStat(20)));
            
            _sync_warn.setText(String.valueOf
                               (session.getConnStat(19)));

            _sync_deadlocks.setText(String.valueOf
                                    (session.getConnStat(21)));
            
            _tables.setText(String.valueOf
                            (session.getConnStat(22)));
            
            _retries.setText(String.valueOf
                             (session.getConnStat(23)));

            // These must be made visible again here because choosing a table hides them. Switching
            // back to the "all tables" entry would otherwise leave them hidden.
            _sync_deadlocks.setVisible(true);
            _tables.setVisible(true);
            _retries.setVisible(true);

        } else {               /* Table level stats */
            _sync_err.setText(String.valueOf
                              (session.getTableStat(tableId, 20)));
            
            _sync_warn.setText(String.valueOf
                               (session.getTableStat(tableId, 19)));

            // No per-table source is read for these three, so their value labels are hidden. Their
            // caption labels are not touched and stay in the panel.
            _sync_deadlocks.setVisible(false);
            _tables.setVisible(false);
            _retries.setVisible(false);

        }
    }

    /* Assemble the various 2-panel pages
     */
    private JPanel getGeneralPage()
    {
        // Each page is a top panel over a bottom panel. The general page puts session details
        // above phase timings; the other pages put the table chooser above the stats.
        return get2PanelPage(getGeneralOverallPanel(), getGeneralPhasePanel());
    }

    private JPanel getUploadPage()
    {
        return get2PanelPage(getUploadChoicePanel(), getUploadStatsPanel());
    }

    private JPanel getDownloadPage()
    {
        return get2PanelPage(getDownloadChoicePanel(), getDownloadStatsPanel());
    }

    private JPanel getSyncPage()
    {
        return get2PanelPage(getSyncChoicePanel(), getSyncStatsPanel());
    }

    /**
     * Lays out two panels stacked in one column, stretched across the width. A third, empty panel
     * below them takes all spare height.
     */
    private JPanel get2PanelPage(JPanel topComp, JPanel bottomComp)
    {
        JPanel panel = new JPanel();
        GridBagConstraints c = new GridBagConstraints();

        panel.setLayout(new GridBagLayout());
        panel.setBackground(SystemColor.control);

        //
        // The top component
        //
        JComponent comp = topComp;
        // The top panel gets 20 pixels above it and 15 on each side. The bottom panel reuses this
        // constraints object, so it keeps the same sides and fill.
        c.gridx = 0; c.gridy = 0; c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1; c.anchor = GridBagConstraints.WEST;
	c.insets.top = 20; c.insets.left = 15; c.insets.bottom = 4; c.insets.right = 15;
        c.fill = GridBagConstraints.HORIZONTAL; c.weightx = 1.0; c.weighty = 0.0;       
        panel.add(comp, c);

        //
        // The bottom component
        //                
        comp = bottomComp;
        // Next row; the top inset is cleared so the bottom panel sits 4 pixels under the top one.
        c.gridy++;
	c.insets.top = 0;
        panel.add(comp, c);

        //
        // The filler component. This component takes up the remaining
        // space of the page.
        //                
        c.gridx = 0; c.gridy++;
        // The filler has weighty 1.0 while the two real panels have 0.0. All extra vertical space
        // goes to the filler, which keeps the two panels pinned at the top when the window grows.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0; c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        comp = new JPanel();
        comp.setBackground(SystemColor.control);
        panel.add(comp, c);

        return panel;
    }
    /**
     * Two-column grid: captions in column 0, value labels in column 1. The value labels are kept
     * in fields for updateUploadStats to fill. A value's row is set only by the order of the two
     * runs of gridy++, so both runs must list the rows in the same order or captions and values
     * will not line up.
     */
    private JPanel getUploadStatsPanel() 	   
    {     
        Resources res = _resources;
        JPanel panel = BaseDialog.getTitledPanel(res.getMLString("39"));    	    
        GridBagConstraints gbc = new GridBagConstraints();

        panel.setLayout(new GridBagLayout()); 

        // Caption constraints: fixed width, no stretching, top-left anchoring, 7-pixel sides and 4
        // pixels under each row.
        gbc.gridx=0; gbc.gridy=0;
        gbc.gridheight = 1; gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets.top = 0; gbc.insets.left = 7; gbc.insets.bottom = 4; gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.NONE; gbc.weightx = 0.0; gbc.weighty = 0.0;
        // The warning row comes first on screen, even though updateUploadStats sets the error
        // value first; each value label is tied to its own caption, so the order of setText calls
        // does not matter.
        _upload_warn_label=new SybLabel(res.getMLString("13"));
        panel.add(_upload_warn_label,gbc);

        gbc.gridy++;
        _upload_err_label = new SybLabel(res.getMLString("12"));
        panel.add(_upload_err_label, gbc);

        gbc.gridy++;
        _inserted_label=new SybLabel(res.getMLString("22"));
        panel.add(_inserted_label, gbc);

        gbc.gridy++;
        _deleted_label=new SybLabel(res.getMLString("23"));
        panel.add(_deleted_label, gbc);

        gbc.gridy++;
        _updated_label=new SybLabel(res.getMLString("24"));		
        panel.add(_updated_label, gbc);	
        
        gbc.gridy++;
        _conflicted_i_label = new SybLabel(res.getMLString("25"));
        panel.add(_conflicted_i_label, gbc);

        gbc.gridy++;
        _conflicted_d_label = new SybLabel(res.getMLString("26"));
        panel.add(_conflicted_d_label, gbc);

        gbc.gridy++;
        _conflicted_u_label = new SybLabel(res.getMLString("27"));
        panel.add(_conflicted_u_label, gbc);

        gbc.gridy++;
        _ignored_i_label = new SybLabel(res.getMLString("28"));
        panel.add(_ignored_i_label, gbc);

        gbc.gridy++;
        _ignored_d_label = new SybLabel(res.getMLString("29"));
        panel.add(_ignored_d_label, gbc);

        gbc.gridy++;
        _ignored_u_label = new SybLabel(res.getMLString("30"));
        panel.add(_ignored_u_label, gbc);

        gbc.gridy++;
        _up_bytes_label = new SybLabel(res.getMLString("31"));
        panel.add(_up_bytes_label, gbc);

        gbc.gridy++;
        _deadlocks_label = new SybLabel(res.getMLString("32"));
        panel.add(_deadlocks_label, gbc);

        gbc.gridy++;
        _up_rows_label = new SybLabel(res.getMLString("33"));
        panel.add(_up_rows_label, gbc);

        // Construct the value labels

        gbc.gridx++; gbc.gridy=0; gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Value column: gridy starts again at 0 so each value pairs with the caption added at the
        // same count of increments. REMAINDER with weightx 1.0 lets the values take the leftover
        // width.
        gbc.fill = GridBagConstraints.HORIZONTAL; gbc.weightx = 1.0;
        // Created empty; text appears only when an update method runs, which display() starts with
        // its setSelectedIndex(0) calls.
        _upload_warn= new SybLabel();
        // setLabelFor ties each caption to its value label, so assistive tools read them as a
        // pair.
        _upload_warn_label.setLabelFor(_upload_warn);
        panel.add(_upload_warn,gbc);

        gbc.gridy++;
        _upload_err= new SybLabel();
        _upload_err_label.setLabelFor(_upload_err);
        panel.add(_upload_err,gbc);

        gbc.gridy++;
        _inserted = new SybLabel();
        _inserted_label.setLabelFor(_inserted);
        panel.add(_inserted,gbc);

        gbc.gridy++;
        _deleted = new SybLabel();
        _deleted_label.setLabelFor(_deleted);
        panel.add(_deleted,gbc);
        
        gbc.gridy++;
        _updated = new SybLabel();
        _updated_label.setLabelFor(_updated);
        panel.add(_updated,gbc);

        gbc.gridy++;
        _conflicted_i = new SybLabel();
        _conflicted_i_label.setLabelFor(_conflicted_i);
        panel.add(_conflicted_i, gbc);

        gbc.gridy++;
        _conflicted_d = new SybLabel();
        _conflicted_d_label.setLabelFor(_conflicted_d);
        panel.add(_conflicted_d, gbc);

        gbc.gridy++;
        _conflicted_u = new SybLabel();
        _conflicted_u_label.setLabelFor(_conflicted_u);
        panel.add(_conflicted_u, gbc);

        gbc.gridy++;
        _ignored_i = new SybLabel();
        _ignored_i_label.setLabelFor(_ignored_i);
        panel.add(_ignored_i, gbc);

        gbc.gridy++;
        _ignored_d = new SybLabel();
        _ignored_d_label.setLabelFor(_ignored_d);
        panel.add(_ignored_d, gbc);

        gbc.gridy++;
        _ignored_u = new SybLabel();
        _ignored_u_label.setLabelFor(_ignored_u);
        panel.add(_ignored_u, gbc);

        gbc.gridy++;
        _up_bytes = new SybLabel();
        _up_bytes_label.setLabelFor(_up_bytes);
        panel.add(_up_bytes, gbc);

        gbc.gridy++;
        _deadlocks = new SybLabel();
        _deadlocks_label.setLabelFor(_deadlocks);
        panel.add(_deadlocks, gbc);

        gbc.gridy++;
        _up_rows = new SybLabel();
        _up_rows_label.setLabelFor(_up_rows);
        panel.add(_up_rows, gbc);

        return panel;
    }

    /**
     * Same two-column pattern as the upload panel, with seven rows for updateDownloadStats. The
     * warning, error, bytes and rows captions use the same resource keys as the upload page.
     */
    private JPanel getDownloadStatsPanel()
    {
        Resources res = _resources;
        JPanel panel = BaseDialog.getTitledPanel(res.getMLString("39"));    	    
        GridBagConstraints gbc = new GridBagConstraints();

        panel.setLayout(new GridBagLayout()); 

        gbc.gridx=0; gbc.gridy=0;
        gbc.gridheight = 1; gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets.top = 0; gbc.insets.left = 7; gbc.insets.bottom = 4; gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.NONE; gbc.weightx = 0.0; gbc.weighty = 0.0;

        // Row order here must match the order of the value labels added after the column switch
        // below.
        _download_warn_label= new SybLabel(res.getMLString("13"));
        panel.add(_download_warn_label,gbc);

        gbc.gridy++;
        _download_err_label = new SybLabel(res.getMLString("12"));
        panel.add(_download_err_label, gbc);

        gbc.gridy++;
        _fetched_label = new SybLabel(res.getMLString("34"));
        panel.add(_fetched_label, gbc);

        gbc.gridy++;
        _down_deletes_label = new SybLabel(res.getMLString("35"));
        panel.add(_down_deletes_label, gbc);

        gbc.gridy++;
        _filtered_label = new SybLabel(res.getMLString("36"));
        panel.add(_filtered_label, gbc);

        gbc.gridy++;
        _down_bytes_label = new SybLabel(res.getMLString("31"));
        panel.add(_down_bytes_label, gbc);

        gbc.gridy++;
        _down_rows_label = new SybLabel(res.getMLString("33"));
        panel.add(_down_rows_label, gbc);

        // Construct the value labels

        gbc.gridx++; gbc.gridy=0; gbc.gridwidth = GridBagConstraints.REMAINDER; 
        gbc.fill = GridBagConstraints.HORIZONTAL; gbc.weightx = 1.0;
        _download_warn= new SybLabel();
        _download_warn_label.setLabelFor(_download_warn);
        panel.add(_download_warn, gbc);

        gbc.gridy++;
        _download_err= new SybLabel();
        _download_err_label.setLabelFor(_download_err);
        panel.add(_download_err, gbc);

        gbc.gridy++;
        _fetched = new SybLabel();
        _fetched_label.setLabelFor(_fetched);
        panel.add(_fetched, gbc);

        gbc.gridy++;
        _down_deletes = new SybLabel();
        _down_deletes_label.setLabelFor(_down_deletes);
        panel.add(_down_deletes, gbc);

        gbc.gridy++;
        _filtered = new SybLabel();
        _filtered_label.setLabelFor(_filtered);
        panel.add(_filtered, gbc);

        gbc.gridy++;
        _down_bytes = new SybLabel();
        _down_bytes_label.setLabelFor(_down_bytes);
        panel.add(_down_bytes, gbc);

        gbc.gridy++;
        _down_rows = new SybLabel();
        _down_rows_label.setLabelFor(_down_rows);
        panel.add(_down_rows, gbc);

        return panel;
    }

    /**
     * Same two-column pattern with five rows. The last three value labels are the ones
     * updateSyncStats hides when a single table is chosen.
     */
    private JPanel getSyncStatsPanel()
    {
        Resources res = _resources;
        JPanel panel = BaseDialog.getTitledPanel(res.getMLString("39"));    	    
        GridBagConstraints gbc = new GridBagConstraints();

        panel.setLayout(new GridBagLayout()); 

        gbc.gridx=0; gbc.gridy=0;
        gbc.gridheight = 1; gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets.top = 0; gbc.insets.left = 7; gbc.insets.bottom = 4; gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.NONE; gbc.weightx = 0.0; gbc.weighty = 0.0;

        _sync_warn_label = new SybLabel(res.getMLString("13"));
        panel.add(_sync_warn_label,gbc);

        gbc.gridy++;
        _sync_err_label = new SybLabel(res.getMLString("12"));
        panel.add(_sync_err_label, gbc);

        gbc.gridy++;
        _sync_deadlocks_label = new SybLabel(res.getMLString("32"));
        panel.add(_sync_deadlocks_label, gbc);

        gbc.gridy++;
        _tables_label = new SybLabel(res.getMLString("37"));
        panel.add(_tables_label, gbc);

        gbc.gridy++;
        _retries_label = new SybLabel(res.getMLString("38"));
        panel.add(_retries_label, gbc);

        // Construct the value labels

        gbc.gridx++; gbc.gridy=0; gbc.gridwidth = GridBagConstraints.REMAINDER; 
        gbc.fill = GridBagConstraints.HORIZONTAL; gbc.weightx = 1.0;
        _sync_warn= new SybLabel();
        _sync_warn_label.setLabelFor(_sync_warn);
        panel.add(_sync_warn, gbc);

        gbc.gridy++;
        _sync_err = new SybLabel();
        _sync_err_label.setLabelFor(_sync_err);
        panel.add(_sync_err, gbc);

        gbc.gridy++;
        _sync_deadlocks = new SybLabel();
        _sync_deadlocks_label.setLabelFor(_sync_deadlocks);
        panel.add(_sync_deadlocks, gbc);

        gbc.gridy++;
        _tables = new SybLabel();
        _tables_label.setLabelFor(_tables);
        panel.add(_tables, gbc);

        gbc.gridy++;
        _retries = new SybLabel();
        _retries_label.setLabelFor(_retries);
        panel.add(_retries, gbc);

        return panel;
    }

    /* 
     * Construct the Choice panels for the first pane
     */
    private JPanel getChoicePanel(JComboBox combo)
    {
        // Builds one chooser row: a caption with a keyboard mnemonic, followed by the given combo,
        // which is filled here. Each caller creates its own combo and attaches the listener
        // afterward, so the listener is not yet registered while the model is being set.
        Resources res = _resources;
        SyncSession session = syncSession;
        JPanel panel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
          
        panel.setLayout(new GridBagLayout());
          
        gbc.gridx=0; gbc.gridy=0;
        gbc.gridheight = 1; gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets.top = 0; gbc.insets.left = 7; gbc.insets.bottom = 4; gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.NONE; gbc.weightx = 0.0; gbc.weighty = 0.0;
        SybLabel chooseTableLabel = new SybLabel(res.getMLString("40"));
        chooseTableLabel.setDisplayedMnemonic(res.getMLChar("41"));
        panel.add(chooseTableLabel, gbc);

        gbc.gridx++; gbc.gridy=0; gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL; gbc.weightx = 1.0;

        DefaultComboBoxModel model;
        // The session's tables go into a SortedComboBoxModel; the extra entry is inserted after
        // that, at position 0.
        model = new SortedComboBoxModel(session.getSyncTables());
        // Id 0 is the value the update methods treat as "connection level". Because it sits at
        // index 0, display()'s setSelectedIndex(0) always selects session-wide totals first.
        model.insertElementAt(new SyncSession.SyncTable(res.getMLString("42"), 0), 0);
        combo.setModel(model);

        // Ties the mnemonic on the caption to the combo, so the shortcut moves focus to the
        // chooser.
        chooseTableLabel.setLabelFor(combo);
        
        panel.add(combo, gbc);

        return panel;
    }

    private JPanel getUploadChoicePanel()
    {
        // The combo is stored in a field before the panel is built. actionPerformed identifies
        // events by this reference, and display() calls setSelectedIndex on it.
        _upload_combo = new JComboBox();
        JPanel panel = getChoicePanel(_upload_combo);
        // Attached only after getChoicePanel has set the model, so the only events it handles are
        // selections made after that point.
        _upload_combo.addActionListener(this);
        return panel;
    }

    private JPanel getDownloadChoicePanel()
    {
        _download_combo = new JComboBox();
        JPanel panel = getChoicePanel(_download_combo);
        _download_combo.addActionListener(this);
        return panel;
    }

    private JPanel getSyncChoicePanel()
    {
        _sync_combo = new JComboBox();
        JPanel panel = getChoicePanel(_sync_combo);
        _sync_combo.addActionListener(this);
        return panel;
    }


    /*
     * Construct the General overall panel for the first pane
     */
    private JPanel getGeneralOverallPanel()
    {
        Resources res = _resources;
        // Provides time formatting here and, in the phase panel, the colour for each phase.
        ChartUI chartUI = MLMonitor.settings.getChartUI();
        JPanel panel = BaseDialog.getTitledPanel(res.getMLString("5"));    
        GridBagConstraints gbc = new GridBagConstraints();
        Resources genres = Resources.getResources("GeneralResources");

        panel.setLayout(new GridBagLayout());

        gbc.gridx=0; gbc.gridy=0;
        gbc.gridheight = 1; gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets.top = 0; gbc.insets.left = 7; gbc.insets.bottom = 4; gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.NONE; gbc.weightx = 0.0; gbc.weighty = 0.0;
        JLabel labelSessInfo = new SybLabel(res.getMLString("45"));
        panel.add(labelSessInfo,gbc);

        gbc.gridy++;
        JLabel labelMachine = new SybLabel(res.getMLString("11"));
        panel.add(labelMachine,gbc);

        gbc.gridy++;
        JLabel labelClient = new SybLabel(res.getMLString("15"));
        panel.add(labelClient,gbc);

        gbc.gridy++;
        JLabel labelServer = new SybLabel(res.getMLString("16"));
        panel.add(labelServer,gbc);

        gbc.gridy++;
        JLabel labelStartTime = new SybLabel(res.getMLString("3"));
        panel.add(labelStartTime,gbc);

        gbc.gridy++;
        JLabel labelEndTime = new SybLabel(res.getMLString("4"));
        panel.add(labelEndTime,gbc);
    
        gbc.gridy++;
        JLabel labelCompletionStatus = new SybLabel(res.getMLString("44"));
        panel.add(labelCompletionStatus,gbc);

        gbc.gridy++;
        JLabel labelSessionType = new SybLabel(res.getMLString("43"));
        panel.add(labelSessionType,gbc);

        gbc.gridx++; gbc.gridy=0; gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL; gbc.weightx = 1.0;

        // Value column for the general page. Each value is fixed text taken from the session when
        // the page is built; nothing here is refreshed later.
        SybLabel idData = new SybLabel(String.valueOf(syncSession.getId()));
        labelSessInfo.setLabelFor(idData);
        panel.add(idData,gbc);

        gbc.gridy++;
        // Shows the text form of the session's worker thread object under the caption at key "11".
        SybLabel machineData = new SybLabel(syncSession.getWorkerThread().toString());
        labelMachine.setLabelFor(machineData);
        panel.add(machineData,gbc);

        gbc.gridy++;
        SybLabel clientData = new SybLabel(syncSession.getClient());
        labelClient.setLabelFor(clientData);
        panel.add(clientData,gbc);

        gbc.gridy++;
        SybLabel versionData = new SybLabel(syncSession.getVersion());
        labelServer.setLabelFor(versionData);
        panel.add(versionData,gbc);

        gbc.gridy++;
        // Start and end times are formatted by the chart settings, so they match the time format
        // used elsewhere in the monitor.
        SybLabel startTimeData = 
            new SybLabel(chartUI.getDisplayTime(syncSession.getStartTime()));
        labelStartTime.setLabelFor(startTimeData);
        panel.add(startTimeData,gbc);

        gbc.gridy++;
        SybLabel endTimeData = 
            new SybLabel(chartUI.getDisplayTime(syncSession.getEndTime()));
        labelEndTime.setLabelFor(endTimeData);
        panel.add(endTimeData, gbc);

        gbc.gridy++;
        SybLabel completionStatusData;
        // Chooses one of two general-resource texts, key 56 or 57, by the session's active flag.
        if (syncSession.getActive()) {
            completionStatusData = new SybLabel
                (genres.getMLString("56"));
        } else {
            completionStatusData = new SybLabel
                (genres.getMLString("57"));
        }
        labelCompletionStatus.setLabelFor(completionStatusData);
        panel.add(completionStatusData, gbc);

        gbc.gridy++;
        SybLabel statusData;
        // Uses the same two texts, picked here by isCompleteSession instead of the active flag.
        if (syncSession.isCompleteSession() == true) {
            statusData = new SybLabel
                (genres.getMLString("56"));
        } else {
            statusData = new SybLabel
                (genres.getMLString("57"));
        }
        labelSessionType.setLabelFor(statusData);
        panel.add(statusData, gbc);

        return panel;
    }

    /* 
     * Construct the General panel for the first pane
     */
    private JPanel getGeneralPhasePanel()
    {
        Resources res = _resources;
        JPanel panel = BaseDialog.getTitledPanel(res.getMLString("6"));
        GridBagConstraints gbc = new GridBagConstraints();
        // The phase durations are read by position: phase i is shown in row i. The array must hold
        // at least seven entries or the time loop below fails on a missing index.
        long phases[] = syncSession.getPhaseList();
        ChartUI chartUI = MLMonitor.settings.getChartUI();
        Dimension colorSize = new Dimension();

        // Resource keys of the phase labels, in the order of the phase list
	String labels[] = {
            "7",
            "8",
            "17",
            "18",
            "14",
            "9",
            "10"
	};

	//
	// Start with a blank slate.
	//
	panel.setLayout(new GridBagLayout());
        // gridy is set inside the loops rather than incremented, so row i always holds the caption
        // for labels[i], its duration and its colour swatch.
        gbc.gridx = 0;
        gbc.gridheight = 1; gbc.gridwidth = 1;
	gbc.insets.top = 0; gbc.insets.left = 7; gbc.insets.bottom = 4; gbc.insets.right = 7;
        gbc.anchor = GridBagConstraints.NORTHWEST; gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0; gbc.weighty = 0.0;

        //
        // All labels should be in left column, hence within same column we vary
        // Y dimension for all components. And the left column is our basis for this.
        //
        for (int i = 0; i < labels.length; i++) {
            // Column 0 gets the seven captions, row by row in array order.
            SybLabel label = new SybLabel(res.getMLString(labels[i]));
            gbc.gridy = i;
            panel.add(label, gbc);
        }
        //
        // Compute the sizes for the color indicators and put the time
        // components out.
        //
        colorSize.width = 45;
        // Checks that the caption array has the seven entries that the phase durations and chart
        // colours are indexed against.
        com.sybase.util.Dbg.wassert(7 == labels.length);

        for (int i = 0; i < labels.length; i++) {
            // Formats each duration with TimeUtility and right-aligns it, so the numbers line up
            // at the edge next to the swatches.
            SybLabel labelTime = new SybLabel(
                 TimeUtility.getDisplayDuration(phases[i]));
            labelTime.setHorizontalAlignment(SwingConstants.RIGHT);
            // The duration spans columns 1 and 2 and takes the spare width (weightx 1.0). The
            // swatch in column 3 keeps a fixed size.
            gbc.gridx = 1; gbc.gridy = i; gbc.gridwidth = 2;

            gbc.fill = GridBagConstraints.HORIZONTAL; gbc.weightx = 1.0;
            panel.add(labelTime, gbc);

            JComponent colorComp = new JPanel();
            colorComp.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            colorComp.setBackground(chartUI.getSyncColor(i).getColor());
            // The swatch is 45 pixels wide and as tall as the duration text, taken from that
            // label's preferred height, so each swatch matches its row. The colour comes from
            // chartUI for the same index i.
            colorSize.height = labelTime.getPreferredSize().height;
            colorComp.setMinimumSize(colorSize);
            colorComp.setPreferredSize(colorSize);
            gbc.gridx = 3; gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.NONE; gbc.weightx = 0.0;
            panel.add(colorComp, gbc);
        }

        return panel;
    }
    
    // onHelp()
    //
    // Called when the user presses the help button in the property sheet.
    //
    void onHelp()
    {
        String helpId = null;
        // The selected tab is compared by reference with the four pages display() stored, so this
        // works only after display() has run.
        JPanel navComp = (JPanel)_tabbedPane.getSelectedComponent();
        if (navComp == _generalPanel) {
            helpId = "HELP_MLMON_SYNC_PROPERTIES_GENERAL";
        } else if (navComp == _uploadPanel) {
            helpId = "HELP_MLMON_SYNC_PROPERTIES_UPLOAD";
        } else if (navComp == _downloadPanel) {
            helpId = "HELP_MLMON_SYNC_PROPERTIES_DOWNLOAD";
        } else if (navComp == _syncPanel) {
            helpId = "HELP_MLMON_SYNC_PROPERTIES_SYNC";
        }

        // If the selected tab is none of the four stored pages, no help is shown.
        if (helpId != null) {
            MLMonHelpManager.showHelpIndex(this, helpId);
        }
    }

    protected void fini()
    {
        // Runs the superclass teardown first, then takes this window out of the shared list so a
        // later showPropertySheet for the same session builds a new window.
        super.fini();
        int thisSheetIdx;
        // Looks up the window by identity in the list, since PropertySheet is not shown to
        // override equals.
        thisSheetIdx = propSheetList.indexOf(this);
        propSheetList.remove(thisSheetIdx);
        // Resetting to null when empty matches the lazy creation in showPropertySheet, which makes
        // a new list the next time a window opens.
        if (propSheetList.size() == 0) propSheetList = null;
    }

}
