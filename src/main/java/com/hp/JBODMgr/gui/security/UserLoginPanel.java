/*
 * Builds a fixed-size two-by-two grid holding a username field and a password field, each with a
 * bold localized caption on its left. The two getters return the entered text as new String
 * objects.
 */
package com.hp.JBODMgr.gui.security;

import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class UserLoginPanel extends JPanel
{
    private Message rb = new Message( "com.hp.JBODMgr.gui.security.security");
    /**
     * Ten columns only set the preferred width; the GridLayout below stretches both fields to fill
     * their cells.
     */
    private JPasswordField password = new JPasswordField(10);
    private JLabel userLabel;
    private JLabel passwdLabel;

    private JTextField username = new JTextField(10);

    public UserLoginPanel()
    {
        super();

        userLabel   = new JLabel( rb.getStr( "username") );
        passwdLabel = new JLabel( rb.getStr( "password") );

        setPreferredSize( new Dimension(350, 75) );
        setBorder( BorderFactory.createEmptyBorder( 10, 15, 10, 15) );
        // Two rows by two columns, with 1-pixel horizontal and 8-pixel vertical gaps. Cells fill
        // in the order components are added, so the captions land in column 0.
        setLayout( new GridLayout( 2, 2, 1, 8 ) );

        userLabel.setHorizontalAlignment( SwingConstants.LEFT );
        userLabel.setFont( JBODIcons.boldTitle );
        passwdLabel.setHorizontalAlignment( SwingConstants.LEFT );
        passwdLabel.setFont( JBODIcons.boldTitle );

        add( userLabel );
        add( username
        );
        add( passwdLabel );
        add( password );

        username.requestFocus();
    }             // end of UserLoginPanel

    public String getUserName()
    {
        return new String(username.getText());
    }             // end of getUserName()

    public String getPassword()
    {
        // Copies the field's char array into a String.
        return new String(password.getPassword());
    }
}
