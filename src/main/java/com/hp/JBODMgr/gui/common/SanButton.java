package com.hp.JBODMgr.gui.common;

import com.hp.JBODMgr.gui.icons.JBODIcons;
import com.hp.PanUtils.JMultiLineToolTip;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolTip;
import javax.swing.UIManager;

/**************************************************************************
 * This class provides some default properties that are standard for all
 * SAN buttons.  The standard operation is plain simple JButton behavior.
 **************************************************************************/
public class SanButton extends JButton
{
  /**
   * One shared cursor. setEnabled(false) replaces it with null, so a disabled button shows its
   * parent's cursor.
   */
  protected static Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

//**************************************************************************
// Constructor:  SanButton
//**************************************************************************
//
/// You create the button and use it completely like a JButton.
//
//**************************************************************************
  public SanButton()
  {
    super();
    init();
  }

//**************************************************************************
// Constructor:  SanButton
//**************************************************************************
//
/// Just like the default constructor.
//
//**************************************************************************
  public SanButton(String text)
  {
    super(text);
    init();
  }

//**************************************************************************
// Constructor:  SanButton
//**************************************************************************
//
/// Just like the default constructor, but the resource key is used to get
//  properties for the object.
//
//**************************************************************************
  public SanButton(Message rb, String key)
  {
    // Each key is optional. A missing key, or a mnemonic that is not a number, leaves that
    // property at its default.
    String label      = null;
    int mnemonic      = -1;
    String tooltip    = null;

    try { label = rb.getStr(key); } catch (Exception e) {}
    // The mnemonic value is a character index into the label, not a key code. For example, label
    // "Save" with mnemonic 0 gives 'S'.
    try { mnemonic = Integer.parseInt(rb.getStr(key + "_mnemonic")); } catch (Exception e) {}
    try { tooltip = rb.getStr(key + "_tooltip"); } catch (Exception e) {}

    if (label != null) {
      setText(label);
    }
    // A negative or out-of-range index, or a missing label, sets no mnemonic.
    if (mnemonic >= 0 && label != null && label.length() > mnemonic) {
      setMnemonic(label.charAt(mnemonic));
    }
    if (tooltip != null) {
      setToolTipText(tooltip);
    }

    // init() runs last, so the font, colours and margin are applied after the text has been set.
    init();
  }

//**************************************************************************
// Method:  createToolTip
//**************************************************************************
//
/// This method always returns a popup label that can have multiple lines.
//
//**************************************************************************
  public JToolTip createToolTip()
  {
    return(new JMultiLineToolTip());
  }

//**************************************************************************
// Method:  init
//**************************************************************************
//
/// This method initializes the button to all the SAN defaults.
//
//**************************************************************************
  protected void init()
  {
    //
    // Button alignment
    //
    setVerticalAlignment(JButton.CENTER);
    setHorizontalAlignment(JButton.CENTER);

    //
    // Default colors
    //
    setBackground(JBODIcons.mediumBlue);
    setForeground(JBODIcons.veryLightGray);

    //
    // Default font
    //
    setFont(JBODIcons.sanButtonFont);

    //
    // Space around the label.
    //
    setMargin(new Insets(4, 8, 4, 8));

    //
    // The hand cursor shows that the button can be clicked.  The variable
    // 'handCursor' is static and shared by all buttons.
    //
    setCursor(handCursor);
  }

//**************************************************************************
// Method:  setEnabled
//**************************************************************************
//
/// Enable or disable the button; only an enabled button shows the hand
//  cursor.
//
//**************************************************************************
  public void setEnabled(boolean on)
  {
    super.setEnabled(on);
    // Setting the cursor to null makes the button use its parent's cursor.
    setCursor(on ? handCursor : null);
  }

//**************************************************************************
// Method:  sizeToFit
//**************************************************************************
//
/// Set the button size such that it will satisfactorily contain its
//  label with no extra space.
//
//**************************************************************************
  public void sizeToFit()
  {
    // A zero margin also replaces the 4/8 margin set by init(), so the button fits its label and
    // border with no extra space.
    sizeToFit(getText(), new Insets(0, 0, 0, 0));
  }

//**************************************************************************
// Method:  sizeToFit
//**************************************************************************
//
/// Set the button size such that it will satisfactorily contain the
//  given text.
//
//**************************************************************************
  public void sizeToFit(String buffer)
  {
    sizeToFit(buffer, new Insets(0, 0, 0, 0));
  }

//**************************************************************************
// Method:  sizeToFit
//**************************************************************************
//
/// Set the button size with the given margin.
//
//**************************************************************************
  public void sizeToFit(Insets margin)
  {
    sizeToFit(getText(), margin);
  }

//**************************************************************************
// Method:  sizeToFit
//**************************************************************************
//
/// This lets SanButtons be created the right size and used as a
//  preferred size.  The exact size depends on the margin spacing around
//  the text and the border insets.
//
//**************************************************************************
  public void sizeToFit(String buffer, Insets margin)
  {
    int                 width;
    int                 height;
    FontMetrics         fm;

    // Null text or margin leaves both size and margin unchanged.
    if (buffer == null || margin == null) {
      return;
    }

    width   = 0;
    height  = 0;
    fm      = getFontMetrics(getFont());


    //
    // Width involves text, margin and border.
    //
    width   = fm.stringWidth(buffer) +
              margin.left + margin.right;
    // Height allows for one line of text at the current font's height.
    height  = fm.getHeight() +
              margin.top + margin.bottom;

    //
    // Add the border insets.
    //
    Insets  borderInsets  = getBorder().getBorderInsets(this);
    width   += borderInsets.left + borderInsets.right;
    height  += borderInsets.top + borderInsets.bottom;

    //
    // Apply margin and preferred size.
    //
    setMargin(margin);
    setPreferredSize(new Dimension(width, height));
  }

//**************************************************************************
// Method:  main
//**************************************************************************
//
/// Test code goes here.
//
//**************************************************************************
  static public void main(String[] args)
  {
    JFrame           f;
    int              width;
    int              height;
    int              xloc;
    int              yloc;
    Toolkit          t;
    SanButton        smallBtn;
    SanButton        largeBtn;
    String           tooltip;

    //
    // Swing:  Set the look and feel for the Graphics:
    //
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      // somethin's broken
    }

    //
    // Create a pair of custom buttons to look at.
    //
    smallBtn      = new SanButton("Small");
    largeBtn      = new SanButton("Large");

    //
    // Size to fit makes buttons look nice...
    //
    largeBtn.sizeToFit("Here I am a wanderer");
    // Sized to its own label with a zero margin.
    smallBtn.sizeToFit();

    tooltip       = "This button was actually\nsized so that \"Here I\n";
    tooltip       += "am a";
    tooltip       += "wanderer\" would fit.";
    largeBtn.setToolTipText(tooltip);
    smallBtn.setToolTipText("This is a one-liner");

    //
    // Put in a testing frame.
    //
    f             = new JFrame();

    f.getContentPane().setLayout(new FlowLayout());
    f.getContentPane().add(smallBtn);
    f.getContentPane().add(largeBtn);

    t             = Toolkit.getDefaultToolkit();
    width         = 250;
    height        = 70;
    // Centres the frame. On a 1024-pixel-wide screen, (1024 - 250) / 2 = 387.
    xloc          = (t.getScreenSize().width - width) / 2;
    yloc          = (t.getScreenSize().height - height) / 2;

    f.setBounds(xloc, yloc, width, height);
    f.setTitle("SanButton Test");
    f.setVisible(true);

    f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    f.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        System.exit(0);
      }
    });
  }
}
