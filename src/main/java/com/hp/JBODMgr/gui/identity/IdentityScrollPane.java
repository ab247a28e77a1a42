/*
 * Builds a scrollable, read-only panel that shows ten identity fields of the current enclosure
 * beside a picture, each as a right-aligned caption next to a left-aligned value. jbInit nests an
 * inner caption grid inside an outer grid and fills every value with a localized fallback string.
 * It then registers a model listener with the JBODDM singleton. When that listener reports ready
 * data, updateFields reads each value from the enclosure object. If any read throws, all ten
 * values revert to the fallback, so values from a failed read are never mixed with new ones.
 */
package com.hp.JBODMgr.gui.identity;

import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.common.JBODModelListener;
import com.hp.JBODMgr.gui.common.JBODUtilities;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class IdentityScrollPane extends JPanel
{
    /**
     * One constraints object is shared by every caption cell. jbInit must set it up before
     * setTxtLabels runs; each call overwrites gridx, gridy and anchor while fill, insets, weights
     * and padding carry over.
     */
    private GridBagConstraints c;
    private JPanel outerPanel;
    private JPanel innerPanel;
    /**
     * Localized text shown in every value label before any data arrives and again after a failed
     * read.
     */
    private String defaultString;

    private Message rb = new Message( "com.hp.JBODMgr.gui.identity.identity");

    private JLabel pictureLabel;
    private JLabel aliasValue;
    private JLabel nuidValue;
    private JLabel puidValue;
    private JLabel productNoValue;
    private JLabel serialNoValue;
    private JLabel midplaneValue;
    private JLabel ps1Value;
    private JLabel ps2Value;
    private JLabel fwRevValue;
    private JLabel enclosureIDValue;


    public IdentityScrollPane()
    {
        super(new BorderLayout());
        jbInit();
    }


    /**
     * Adds one caption/value pair to innerPanel at the given row, with the caption in column 0
     * anchored east and the value in column 1 anchored west. This lines every pair up along the
     * gap between the two columns.
     */
    private void setTxtLabels( String titleTxt, int row, JLabel dataValue)
    {
        JLabel title = new JLabel(titleTxt, SwingConstants.RIGHT);
        title.setOpaque( false);
        title.setFont( JBODIcons.identLabelFont);

        c.gridx = 0;
        c.gridy = row;
        // Anchor to the right
        c.anchor = GridBagConstraints.EAST;
        innerPanel.add( title, c);


        dataValue.setOpaque( false);
        dataValue.setFont(JBODIcons.identDataFont);


        c.gridx = 1;
        c.gridy = row;

        // Anchor to the left
        c.anchor = GridBagConstraints.WEST;
        innerPanel.add( dataValue, c);
    }


    private void jbInit()
    {
        // outerPanel holds the picture in column 0 and innerPanel in column 1; innerPanel holds
        // the caption/value grid.
        outerPanel = new JPanel( new GridBagLayout() );
        innerPanel = new JPanel( new GridBagLayout() );

        pictureLabel = new JLabel( JBODIcons.getCompIcon(JBODIcons.PICTURE) );

        defaultString = getStr("exceptionstring");


        // Base constraints for the caption grid. Weights of 1.0 spread spare space over all cells,
        // and HORIZONTAL fill stretches each label to its column width.
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 1, 8, 1, 8);
        c.ipadx = 4;
        c.ipady = 2;


        // The row is post-incremented for each field, so the ten fields take rows 0 through 9 in
        // the order listed below.
        int row = 0;

        aliasValue = new JLabel( defaultString);
        setTxtLabels( getStr("Alias"), row++, aliasValue);

        nuidValue = new JLabel( defaultString);
        setTxtLabels( getStr("NUID"), row++, nuidValue);

        puidValue = new JLabel( defaultString);
        setTxtLabels( getStr("PUID"), row++, puidValue);

        productNoValue = new JLabel( defaultString);
        setTxtLabels( getStr("ProdNum"), row++, productNoValue);

        serialNoValue = new JLabel( defaultString);
        setTxtLabels( getStr("SerNum"), row++, serialNoValue);

        midplaneValue = new JLabel( defaultString);
        setTxtLabels( getStr("MidPlane"), row++, midplaneValue);

        ps1Value = new JLabel( defaultString);
        setTxtLabels( getStr("PS1_SN"), row++, ps1Value);

        ps2Value = new JLabel( defaultString);
        setTxtLabels( getStr("PS2_SN"), row++, ps2Value);

        fwRevValue = new JLabel( defaultString);
        setTxtLabels( getStr("FWRev"), row++, fwRevValue);

        enclosureIDValue = new JLabel( defaultString);
        setTxtLabels( getStr("EncID"), row++, enclosureIDValue);


        outerPanel.setBackground( JBODIcons.identBackColor);
        innerPanel.setBackground( JBODIcons.identBackColor);

        // Fresh constraints for the outer grid replace the caption-grid ones. The picture gets
        // zero weight, so it keeps its natural size at the centre of column 0.
        c = new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.NONE,
                                    new Insets( 1, 8, 1, 8),
                                    4, 2);

        outerPanel.add( pictureLabel, c);

        // The inner grid goes in column 1 and takes all spare space, because its weights are the
        // only non-zero ones in the outer grid.
        c.gridx = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;

        outerPanel.add( innerPanel, c);

        // The scroll pane lets the fields be scrolled when the panel is smaller than their
        // preferred size.
        add( new JScrollPane( outerPanel), BorderLayout.CENTER);

        // Registered only after every label exists, so the labels updateFields touches are already
        // built when the first notification can arrive.
        JBODDM.instance().addJBODModelListener( new GML());


    }

    /**
     * Refreshes all value labels from the model and is called by the listener. When dataReady is
     * false the labels keep whatever they last showed, whether fallback text or earlier values.
     */
    public void updateFields( boolean dataReady)
    {
        if ( ! dataReady)
        {
            return;
        }

        // Each getter fetches JBODDM.instance().getJBOD() afresh. An exception from any of them,
        // including a NullPointerException when no enclosure object is returned, drops to the
        // catch.
        try
        {
            changeLabel( aliasValue, JBODUtilities.getShortCaption( JBODDM.instance().getJBOD()));

            changeLabel( nuidValue, JBODDM.instance().getJBOD().getNodeUniqueID());

            changeLabel( puidValue, JBODDM.instance().getJBOD().getPortUniqueID());

            changeLabel( productNoValue, JBODDM.instance().getJBOD().getProductNumber());

            changeLabel( serialNoValue, JBODDM.instance().getJBOD().getSerialNumber());

            changeLabel( midplaneValue, JBODDM.instance().getJBOD().getMidplaneSN());

            changeLabel( ps1Value, JBODDM.instance().getJBOD().getPS1_SN());

            changeLabel( ps2Value, JBODDM.instance().getJBOD().getPS2_SN());

            changeLabel( fwRevValue, JBODDM.instance().getJBOD().getFirmwareVersion());

            changeLabel( enclosureIDValue, JBODDM.instance().getJBOD().getEnclosureID());
        }
        catch( Exception e)
        {
            // Resets all ten labels, including those already set in the try, so the panel never
            // shows a mix of new values and stale ones.
            changeLabel( aliasValue, defaultString);

            changeLabel( nuidValue, defaultString);

            changeLabel( puidValue, defaultString);

            changeLabel( productNoValue, defaultString);

            changeLabel( serialNoValue, defaultString);

            changeLabel( midplaneValue, defaultString);

            changeLabel( ps1Value, defaultString);

            changeLabel( ps2Value, defaultString);

            changeLabel( fwRevValue, defaultString);

            changeLabel( enclosureIDValue, defaultString);
        }

        // Repaint the whole thing.
        revalidate();
        repaint();
    }


    private void changeLabel( JLabel label, String text)
    {
        label.setText( text);
    }


    private String getStr( String key)
    {
        return rb.getStr(key);
    }


    /**
     * Forwards each model change notification to updateFields, passing its ready flag through.
     */
    private class GML implements JBODModelListener
    {
        public void dataChanged( boolean dataReady)
        {
            updateFields( dataReady);
        }
    }
}
