package com.hp.JBODMgr.gui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/*****************************************************************************
 * This class disables the default behavior of an Enter key event on a
 * radio button, which causes the radio button to be selected.
 ****************************************************************************/
public class NoEnterRadioButton extends JRadioButton
{
  /**
   * The listener holds no state, so one instance serves every button.
   */
  private static final AL     al = new AL();

  public NoEnterRadioButton()
  {
    super();
    noEnterInit();
  }

  public NoEnterRadioButton(Icon icon)
  {
    super(icon);
    noEnterInit();
  }

  public NoEnterRadioButton(Icon icon, boolean selected)
  {
    super(icon, selected);
    noEnterInit();
  }

  public NoEnterRadioButton(String text)
  {
    super(text);
    noEnterInit();
  }

  public NoEnterRadioButton(String text, boolean selected)
  {
    super(text, selected);
    noEnterInit();
  }

  public NoEnterRadioButton(String text, Icon icon)
  {
    super(text, icon);
    noEnterInit();
  }

  public NoEnterRadioButton(String text, Icon icon, boolean selected)
  {
    super(text, icon, selected);
    noEnterInit();
  }

  //**************************************************************************
  // Method: noEnterInit
  //**************************************************************************
  //
  /// This method does some initialization that applies when the class is
  //  instantiated.
  //
  //**************************************************************************
  private void noEnterInit()
  {
    KeyStroke                 aKeyStroke;

    //
    // Swallow the Enter key while the button has the focus.
    //
    aKeyStroke  = KeyStroke.getKeyStroke("ENTER");
    // An entry in the component's own input map shadows the look and feel's Enter binding, so
    // Enter runs the empty action instead of selecting the button.
    registerKeyboardAction(al, aKeyStroke, JComponent.WHEN_FOCUSED);
  }


  //**************************************************************************
  //
  /// This class does absolutely nothing!
  //
  //**************************************************************************
  static class AL implements ActionListener
  {
    /**
     * Left empty on purpose: the binding only exists to absorb the key.
     */
    public void actionPerformed(ActionEvent ae)
    {
    }
  }

}
