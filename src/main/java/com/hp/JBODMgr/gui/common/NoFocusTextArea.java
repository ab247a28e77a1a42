package com.hp.JBODMgr.gui.common;

import javax.swing.JTextArea;

/**************************************************************************
 * This class is just like a JTextArea except that it can't have the focus.
 **************************************************************************/

public class NoFocusTextArea extends JTextArea
{
  /**
   * setRequestFocusEnabled(false) stops a mouse click from taking focus. isFocusTraversable()
   * below also keeps Tab from reaching the area.
   */
  public NoFocusTextArea(String textString, int rows, int columns)
  {
    super(textString, rows, columns);

    //
    // This text area can't have the focus.
    //
    setRequestFocusEnabled(false);
  }

  public NoFocusTextArea(int rows, int columns)
  {
    super(rows, columns);
  	setRequestFocusEnabled(false);
  }

  public NoFocusTextArea(String textString)
  {
    super(textString);
  	setRequestFocusEnabled(false);
  }

  public NoFocusTextArea()
  {
    super();

    setRequestFocusEnabled(false);
  }

  /************************************************************************
   * This text area is never reached by focus traversal.
   ***********************************************************************/
  public boolean isFocusTraversable()
  {
    // Fixed at false, with no setter, unlike HpTextArea.
    return(false);
  }
}
