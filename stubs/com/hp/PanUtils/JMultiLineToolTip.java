// Stand-in for the PanUtils multi-line tooltip of the shared utility library.
package com.hp.PanUtils;

import javax.swing.JToolTip;

/**
 * A tooltip that shows each line of its text (split at '\n') on its own line.
 */
public class JMultiLineToolTip extends JToolTip
{
  public void setTipText(String tipText)
  {
    if (tipText != null && tipText.indexOf('\n') != -1) {
      tipText = "<html>" + tipText.replaceAll("&", "&amp;").replaceAll("<", "&lt;")
                                  .replaceAll("\n", "<br>") + "</html>";
    }
    super.setTipText(tipText);
  }
}
