package com.hp.PanDevice.HpJCtrls;

import java.awt.Font;

/**
 * <p>Class used to help our fonts look the same across platforms.</p>
 */
public class SimilarFont {

  private boolean invokedStandalone = false;
  public SimilarFont() {
  }
  public static void main(String[] args) {
    SimilarFont.getDialogFont(Font.BOLD, 12);
  }

  /**
   * Get a similar looking font based on the OS
   * To normalize the font across platforms
   * @param style int value with the style of the font
   * @param size int value used to give font a point size
   */
  public static Font getDialogFont(int style,int size)
  {
    String OsName;
    Font retFont=null;
    
    //Get operating system name
    OsName=System.getProperty("os.name");
    // Set the font based on OS
    if (OsName.startsWith("Windows")) {
      retFont=new Font("Dialog",style,size);
    }
    else {
      retFont=new Font("helvetica",style,size);
    }

    return retFont;
  }
}
