package com.hp.JBODMgr.gui.common;

/**************************************************************************
 * This interface provides the 'callback' that the model uses to notify
 * listeners of a change.  All views that access model data should be
 * listening for a change and then re-draw themselves.
 **************************************************************************/
public interface JBODModelListener {

  /************************************************************************
   * Provides notification of a changed model.
   * @param dataInitialized (boolean) Set true if and only if this event
   *    corresponds to the entire data set having been initialized.
   ***********************************************************************/
  public void dataChanged(boolean dataInitialized);
}
