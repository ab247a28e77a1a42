package com.hp.JBODMgr.gui.common;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**************************************************************************
 * This class is just like a JTextArea except that it is nicer to put on
 * a screen.  It can't request the focus.  The setColumns() and setRows()
 * methods work just like those of the parent class, but this is not true of
 * the setText() method.  There is a new method, sizeToFit(), that changes
 * the shape of the area to display all the text given a width to display
 * the lines in (i.e. the number of columns).  For the text to be "pretty"
 * the preferred height of the text area should be set based on the
 * sizeToFit() method.
 **************************************************************************/

public class HpTextArea extends JTextArea {
  /**
   * Starts false, so isFocusTraversable() keeps this area out of Tab traversal until
   * setFocusTraversable(true) is called.
   */
  protected boolean traversable;
  /**
   * These are the metrics that countLines() and splitString() measure with. They must always match
   * the current font, or sizeToFit() counts rows for the wrong glyph widths.
   */
  protected FontMetrics fm;

  /************************************************************************
   * You create the text area like a normal text area, but tell it how many
   * columns get the default character width it uses.
   ***********************************************************************/
  public HpTextArea(int rows, int columns) {
    super(rows, columns);
    init();
  }

  /************************************************************************
   * Just like you use a JTextField to display a string, so you use this
   * method to do the same kind of thing with this text area.  You must
   * call sizeToFit() after making this call.
   ***********************************************************************/
  public HpTextArea(String textString) {
    super(textString);
    init();
  }

  /************************************************************************
   * You create the empty text area, then set the text.
   ***********************************************************************/
  public HpTextArea() {
    super();
    init();
  }

  /************************************************************************
   * Get everything but wrapping line style set up.
   ***********************************************************************/
  protected void init() {
    //
    // This text area can't have the focus because it is supposed to
    // look like a label.  If it is a label, why not use a label instead
    // of a text area?  Well, we want the border and lines to wrap, and
    // text areas already do that.  Also, we can more easily handle the
    // size in pixels by using a text area.
    //
    setRequestFocusEnabled(false);

    // Read after super() has finished, so the metrics are those of the font the constructor
    // installed.
    fm = getFontMetrics(getFont());
  }

  /************************************************************************
   * Returns the flag set with setFocusTraversable().
   ***********************************************************************/
  public boolean isFocusTraversable() {
    return this.traversable;
  }

  /************************************************************************
   * Set the new default font and update the utilities.
   ***********************************************************************/
  public void setFont(Font font) {
    super.setFont(font);
    // Refresh the cached metrics, so a later sizeToFit() counts rows with the new font. The test
    // in main() depends on this when it switches to bold.
    fm = getFontMetrics(font);
  }

  /************************************************************************
   * If someone really likes the idea of Tabbing to a text area, then they
   * can set this variable to 'true' (it is just a flag).
   ***********************************************************************/
  public void setFocusTraversable(boolean traversable) {
    this.traversable = traversable;
  }

  /************************************************************************
   * Change the shape of the area to fit the given column width (which can
   * also be set with the setColumns() method), and return the number of
   * rows which will contain the whole text.  The width must be given in
   * characters, not pixels, and the number of rows is also in terms of
   * character lines.
   ***********************************************************************/
  public int sizeToFit(int width) {
    // Empty text gives 0 rows and sets rows to 0. A width of 0 returns 0 at once and changes
    // neither columns nor rows.
    int           rows      = 0;
    String        buffer    = getText();
    int           rowWidth;
    int           newlineLoc;
    Insets        myInsets;

    if (buffer == null || width == 0) {
      return rows;
    }

    setColumns(width);
    // Pixel width of one row is the column count times the column width. For example, 20 columns
    // at 7 px each give 140 px.
    rowWidth = width * getColumnWidth();

    // Text area insets increase width by pixelLeft + pixelRight...

    myInsets = getInsets();
    // The border draws inside the component, so its insets are taken from the usable row width.
    // For example, an etched border of 2+2 plus an empty border of 5+2 leaves 140 - 11 = 129 px.
    rowWidth -= myInsets.left + myInsets.right;

    //
    // Start at the beginning of the string and count the lines in each
    // chunk ending with a newline.
    //
    newlineLoc = buffer.indexOf('\n');
    while (newlineLoc >= 0) {
      if (newlineLoc != -1) {
        // The chunk keeps its trailing newline, and each chunk is wrapped on its own. A blank line
        // ("\n" alone) still counts as one row.
        rows += countLines(buffer.substring(0, newlineLoc + 1), rowWidth);
        if (newlineLoc + 1 < buffer.length()) {
          buffer = buffer.substring(newlineLoc + 1);
        }
        else {
          // When the newline is the last character, nothing is left, so a trailing newline adds no
          // extra row.
          buffer = "";
        }
      }
      newlineLoc = buffer.indexOf('\n');
    }

    //
    // There's going to be some leftover stuff at the end.
    //
    if (buffer.length() > 0) {
      // Text after the last newline, or all of the text if there is no newline.
      rows += countLines(buffer, rowWidth);
    }

    //
    // Save and return.
    //
    setRows(rows);
    return(rows);
  }

  /************************************************************************
   * This method starts chopping off characters and keeps doing it until
   * the string will fit into the width alloted.  The characters chopped
   * off are not automatically counted as additional lines.
   ***********************************************************************/
  private int splitString(String initString, int lineWidth) {
    // Returns how many leading characters fit in lineWidth pixels, which is the index to cut at.
    // For a non-empty string with lineWidth > 1 it never returns less than 1, so each recursive
    // call in countLines() gets a shorter string.
    int     leftPos;
    int     rightPos;
    int     testPos;
    int     width;

    if (initString == null || lineWidth <= 1) {
      return 0;
    }

    leftPos  = 0;
    rightPos = initString.length() - 1;

    //
    // Special case: the whole string already fits.
    //
    if (fm.stringWidth(initString) <= lineWidth) {
      // The whole string fits, so its full length is returned.
      return rightPos + 1;
    }

    //
    // Just run until the left and right positions meet.  This is a
    // binary cut over the string length.
    //
    while (rightPos - leftPos > 1) {
      // rightPos always marks a prefix that is too wide. leftPos is taken to fit. The search stops
      // when they are adjacent.
      testPos = (rightPos + leftPos) / 2;
      width   = fm.stringWidth(initString.substring(0, testPos + 1));
      if (width < lineWidth) {
        leftPos = testPos;
      }
      else if (width > lineWidth) {
        rightPos = testPos;
      }
      else {
        // An exact pixel match ends the search early.
        return(testPos + 1);
      }
    }

    //
    // We get here if there were only one or two characters left
    //
    if (fm.stringWidth(initString.substring(0, rightPos + 1)) >
          lineWidth) {
      // Even a single character wider than the line is kept, so at least one character is used up
      // per row.
      return leftPos + 1;
    }

    return rightPos + 1;
  }

  /************************************************************************
   * At the topmost level we are looking at a 'word split' method.
   * The string is broken at word boundaries (or within a word if needed)
   * and the rest is counted recursively.
   ***********************************************************************/
  private int countLines(String initString, int lineWidth) {
    // Counts the rows needed for one chunk. It breaks at spaces where it can, splits inside a word
    // only when that word alone overflows, and recurses on the remainder, adding 1 per row.
    int           currPos;
    int           spacePos;
    int           width;
    int           newWidth;

    if (initString == null) {
      return 1;
    }
    // With no room at all, each chunk is counted as a single row, which also stops the recursion.
    if (lineWidth <= 1) {
      return 1;
    }

    //
    // Short circuit for the easy cases.
    //
    if (fm.stringWidth(initString) <= lineWidth) {
      return 1;
    }

    //
    // This could be broken up a bit more if we are splitting within a word.
    //
    currPos = 0;
    spacePos = initString.indexOf(' ');
    if (spacePos == -1) {
      // No spaces at all: cut at the pixel limit and count the rest.
      return 1 + countLines(initString.substring(
                             splitString(initString, lineWidth)), lineWidth);
    }

    width = 0;
    newWidth= fm.stringWidth(initString.substring(0, spacePos));
    while (true) {
      width = newWidth;

      //
      // If we get past the end of the line...
      //
      if (width > lineWidth) {
        // The first word alone is too wide, so it is split by characters.
        return 1 + countLines(initString.substring(
                               splitString(initString, lineWidth)), lineWidth);
      }

      //
      // If we hit the end of the line exactly on a space...
      //
      else if (width == lineWidth) {
        // The row ends exactly at a space; that space is dropped and the next row starts after it.
        return 1 + countLines(initString.substring(spacePos + 1), lineWidth);
      }

      //
      // Keep looking for the whole line until we find it fails...
      //
      else {
        currPos = spacePos;
        spacePos = initString.indexOf(' ', currPos + 1);

        //
        // Couldn't find another word after this one, so include whatever
        // is left.
        //
        if (spacePos == -1) {
          return 1 + countLines(initString.substring(currPos + 1), lineWidth);
        }
        else {
          newWidth = fm.stringWidth(initString.substring(0, spacePos));
          // Adding the next word would overflow, so the row ends at the previous space, and that
          // space is not carried over.
          if (newWidth > lineWidth) {
            return 1 + countLines(initString.substring(currPos + 1),
                                  lineWidth);
          }
        }
      }
    }
  }

  /************************************************************************
   * Test module.
   ***********************************************************************/
  static public void main(String[] args) {
    Font             boldFont;
    Font             normalFont;
    HpTextArea       myArea;
    JButton          myButton;
    JButton          endButton;
    JFrame           f;
    int              width;
    int              height;
    int              xloc;
    int              yloc;
    Toolkit          t;
    String           test;

    boldFont    = new Font("SansSerif", Font.BOLD, 12);
    normalFont  = new Font("SansSerif", Font.PLAIN, 12);
    test        = "The last word in this area will be \"done.\"\n" +
                  "Now comes the test to see if all the wrap will " +
                  "be done so that all the text is visible " +
                  "given the current line width.\n\n" +
                  "This test is done.";

    // Swing:  Set the look and feel for the Graphics:
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      // Don't care.
    }

    //***********HpTextArea Stuff:
    myArea      = new HpTextArea();
    myArea.setFont(normalFont);
    myArea.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEtchedBorder(),
      BorderFactory.createEmptyBorder(4, 5, 4, 2)));
    myArea.setText(test);
    myArea.sizeToFit(20);
    myArea.setOpaque(false);

    //***********Buttons to help out:
    myButton = new JButton("Bold Font");
    endButton = new JButton("End Test");

    //***********Put area on screen for testing:
    f   = new JFrame();

    f.getContentPane().setLayout(new FlowLayout());
    f.getContentPane().add(myArea);
    f.getContentPane().add(myButton);

    endButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        System.exit(0);
      }
    });
    myButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        f.getContentPane().remove(myArea);
        f.getContentPane().remove(myButton);
        // Row count depends on the font, so sizeToFit() is run again after the font change.
        myArea.setFont(boldFont);
        myArea.sizeToFit(20);
        f.getContentPane().add(myArea);
        f.getContentPane().add(endButton);
        myArea.revalidate();
        endButton.revalidate();
        f.repaint();
        endButton.requestFocus();
      }
    });

    //***********Center frame on screen and show:
    t       = Toolkit.getDefaultToolkit();
    width   = 230;
    height  = 195;
    // Centres the frame. On a 1024-pixel-wide screen, (1024 - 230) / 2 = 397.
    xloc    = (t.getScreenSize().width - width) / 2;
    yloc    = (t.getScreenSize().height - height) / 2;
    f.setBounds(xloc, yloc, width, height);
    f.setTitle("HpTextArea");
    f.setVisible(true);
    // Disposing the frame fires windowClosed(), which ends the test.
    f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    f.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        System.exit(0);
      }
    });
  }
}
