package com.hp.JBODMgr.gui.common;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/*
 * This class makes it relatively simple to get messages from a resource
 * bundle, specifically with the desire to use MessageFormat with
 * a pattern.
 */
public class Message {
    private ResourceBundle m_bundle = null;
    private MessageFormat m_mf = null;

    public Message(String bundle) {
        // getBundle() throws MissingResourceException when the bundle cannot be found.
        m_bundle = ResourceBundle.getBundle(bundle);
        m_mf = new MessageFormat("");
    }

    public String getStr(String s) {
        // A missing key throws MissingResourceException. SanButton relies on this to skip optional
        // keys.
        return m_bundle.getString(s);
    }

    public String getStr(String s, Object arg0) {
        // A single argument is wrapped so that it fills {0} in the pattern.
        Object[] mfArgs = new Object[1];
        mfArgs[0] = arg0;
        return getStr(s, mfArgs);
    }

    public String getStr(String s, Object[] args) {
        // The one formatter is given a new pattern on every call. Single quotes in a pattern act
        // as MessageFormat quoting.
        m_mf.applyPattern(getStr(s));
        return m_mf.format(args);
    }

}
