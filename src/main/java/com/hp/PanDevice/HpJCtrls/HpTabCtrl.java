/*
 * Shows one of several child components at a time in a Swing panel, with a row of custom-painted
 * tab or button headers to choose between them. Each tab is a TabEntry holding a name, a TabButton
 * and a panel. Buttons go into buttonContainer, which is placed on the BorderLayout edge given by
 * the orientation, and panels go into panelContainer under a CardLayout keyed by tab name.
 * Selecting a tab hides every panel, shows the chosen card and moves the pushed look from
 * activeButton to the new button. Mouse and action events reach the control through three adapter
 * classes, and the action adapter then notifies HpTabCtrlListeners with the tab's name. A separate
 * contextIndex, set with each selection or by setTabContext, is the target of the getters and
 * setters that take no index.
 */
package com.hp.PanDevice.HpJCtrls;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class HpTabCtrl extends JPanel {

  //================================================================================
  // Instance Data
  //--------------------------------------------------------------------------------
  private boolean isStandalone = false;
  private int columns = 3;
  /**
   * Button currently drawn pushed; setTabSelected unpushes it before pushing the new selection's
   * button, so selection through that path leaves one pushed button.
   */
  private TabButton activeButton = null;
  /**
   * True for the tab style: TabButton then paints with paintTab and takes a fixed 100x36 size
   * instead of a size measured from its label.
   */
  private boolean usableTabs = false;
  /**
   * Colors assigned by jbInit according to tabType and read by TabButton painting through
   * tabCtrlParent; the setters further down only assign and do not repaint.
   */
  private Color backgroundColor;
  private Color normalColor;
  private Color pushedColor;
  private Color foregroundColor;
  private Color shadowColor;
  /**
   * Pushed buttons paint with selectedFont, all others with normalFont; TabButton also measures
   * its label with normalFont.
   */
  private Font normalFont = new Font("Helvetica", Font.BOLD, 12);
  private Font selectedFont = new Font("Helvetica", Font.BOLD, 12);

  // Constants for use with the constructor
  //--------------------------------------------------------------------------------
  // Tab Types
  public final static int TAB_TYPE_TABS = 1;
  /**
   * Plain rectangular 3D buttons, each sized from the pixel width of its label.
   */
  public final static int TAB_TYPE_BUTTONS = 2;
  /**
   * Header row is built and filled but hidden, so tabs change only through calls such as
   * setSelectedIndex.
   */
  public final static int TAB_TYPE_HIDDEN = 3;

  // Tab Orientation
  public final static int TAB_ORIENTATION_NORTH = 1;
  /**
   * Picks the BorderLayout edge of the header row; paintTab draws SOUTH tabs with rounded lower
   * corners, while EAST and WEST are painted exactly like NORTH.
   */
  public final static int TAB_ORIENTATION_SOUTH = 2;
  public final static int TAB_ORIENTATION_EAST = 3;
  public final static int TAB_ORIENTATION_WEST = 4;

  // The following variables hold one of the constants defined above
  //--------------------------------------------------------------------------------
  private int tabType = TAB_TYPE_TABS; // Default Tab Type.
  private int tabOrientation = TAB_ORIENTATION_NORTH; // Default Orientation.
  /**
   * Number of live entries; after each add or remove it equals tabList.length, and every index
   * check uses it as the upper bound.
   */
  private int tabCount = 0;
  /**
   * Reallocated one slot larger or smaller on each add and remove; null until the first tab is
   * added.
   */
  private TabEntry[] tabList;
  /**
   * Index of the shown card; kept within 0..tabCount-1 by setTabSelected's clamping.
   */
  private int selectedIndex;
  // Internal Instance Data to keep track of current panel in the context of tab, and panel selected
  private int contextIndex;

  /**
   * Cards are registered under tab names, so show() in setTabSelected finds a panel by its entry's
   * tabName.
   */
  private CardLayout tabLayout;
  private JPanel buttonContainer;
  private JPanel panelContainer;

  /**
   * Listener list, copied under the object lock before dispatch so listeners can register or
   * unregister while an event is being delivered.
   */
  private transient Vector listener = new Vector();
  /**
   * Holds the name of the tab sent in the most recent selection event.
   */
  private String cmd = "Test";

  /**
   * Border set on every panel that enters the card area; null for the hidden type, which leaves
   * the panels unbordered.
   */
  private Border TabBorder = null;

  /**
   * One cursor instance shared by every TabButton.
   */
  private static Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

  // Tab Entry
  //================================================================================
  private class TabEntry {

    public String tabName;
    public TabButton tabButton;
    public JComponent tabPanel;
    public Image tabImage;
    public String tabTip;

    /**
     * Declared void, so this is an ordinary method that clears every field; addTabItem uses the
     * implicit constructor and fills the public fields directly.
     */
    public void TabEntry() {
      tabName = null;
      tabButton = null;
      tabPanel = null;
      tabImage = null;
      tabTip = null;
    }

    /**
     * Ordinary methods that assign the given values and set the fields they do not take to null.
     */
    public void TabEntry(String TabNam, TabButton TabBut, JComponent TabPan) {
      tabName = TabNam;
      tabButton = TabBut;
      tabPanel = TabPan;
      tabImage = null;
      tabTip = null;
    }

    public void TabEntry(String TabNam, TabButton TabBut, JComponent TabPan, Image TabImg) {
      tabName = TabNam;
      tabButton = TabBut;
      tabPanel = TabPan;
      tabImage = TabImg;
      tabTip = null;
    }

    public void TabEntry(String TabNam, TabButton TabBut, JComponent TabPan, Image TabImg, String TabTip) {
      tabName = TabNam;
      tabButton = TabBut;
      tabPanel = TabPan;
      tabImage = TabImg;
      tabTip = TabTip;
    }
  }

  // Override Base Class Methods
  // ===========================
  public void paintComponent(Graphics g) {
    // Paints the whole control in backgroundColor instead of calling the superclass, so any gap
    // between the header and the cards shows that color.
    Dimension size = getSize();
    g.setColor(backgroundColor);
    g.fillRect(0, 0, size.width, size.height);
  }

  // Constructor, Destructor and Initialization
  //================================================================================
  public HpTabCtrl(int nTabType, int nTabOrient) {
    // Both fields must be set before jbInit, which chooses colors, layout and header edge from
    // them.
    tabOrientation = nTabOrient; // Initial Tab Orientation set by user.
    tabType = nTabType; // Initial Tab Type set by user.
    setLayout(new BorderLayout());
    tabLayout = new CardLayout();
    panelContainer = new JPanel(tabLayout);
    panelContainer.setLayout(tabLayout);
    // super.add avoids this class's add overloads; a plain add(panel, String) would resolve to
    // add(JComponent, String) and create a tab instead.
    super.add(panelContainer, BorderLayout.CENTER);
    buttonContainer = new JPanel();
    // Placeholder layout; jbInit replaces it for the tab and button types.
    buttonContainer.setLayout(new FlowLayout(FlowLayout.LEFT));
    // A failing jbInit is only printed, leaving the control half configured rather than failing
    // construction.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Construct the applet
  //================================================================================
  public HpTabCtrl() {
    // Same setup as the other constructor with default style and orientation, followed by three
    // placeholder tabs Tab1 to Tab3.
    tabOrientation = TAB_ORIENTATION_NORTH; // Initial Tab Orientation (Default is north).
    tabType = TAB_TYPE_TABS; // Initial Tab Type (Default is 'like Tabs').
    setLayout(new BorderLayout());
    tabLayout = new CardLayout();
    panelContainer = new JPanel(tabLayout);
    panelContainer.setLayout(tabLayout);
    super.add(panelContainer, BorderLayout.CENTER);
    buttonContainer = new JPanel();
    try {
      jbInit();
      // Callers who want their own tabs call removeAllTabs first to drop these placeholders, as
      // main does.
      String[] labels = {"Tab1", "Tab2", "Tab3"};
      setLabelsArray(labels);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  //================================================================================
  private void jbInit() throws Exception {

    switch (tabType) {

      case TAB_TYPE_BUTTONS: {
        // Left-aligned flow with 5 px horizontal and 2 px vertical gaps, so buttons keep their
        // measured widths.
        buttonContainer.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
        backgroundColor = Color.lightGray;
        normalColor = Color.lightGray;
        pushedColor = new Color(0, 102, 153);
        usableTabs = false;
        buttonContainer.setBackground(Color.lightGray);
        this.setBackground(pushedColor);
        // Matte border 1 px on top and 2 px on the other sides around each panel.
        TabBorder = BorderFactory.createMatteBorder(1, 2, 2, 2, Color.lightGray);
      }
      break;

      case TAB_TYPE_HIDDEN:
        // Only the header is hidden here; colors, layout and TabBorder keep their initial values.
        buttonContainer.setVisible(false);
        break;

      case TAB_TYPE_TABS: {
        // A GridLayout fixed at one row adds a column per button, so every tab lies on one line
        // with equal widths; three tabs in a 300 px row get 100 px each.
        buttonContainer.setLayout(new GridLayout(1, 1, 0, 0));
        backgroundColor = new Color(0, 51, 102);
        normalColor = new Color(120, 120, 120);
        pushedColor = new Color(0, 102, 153);
        foregroundColor = new Color(200, 200, 200);
        shadowColor = new Color(56, 56, 56);
        usableTabs = true;
        buttonContainer.setBackground(backgroundColor);
        this.setBackground(backgroundColor);
        // No top edge and 4 px elsewhere in pushedColor, the same color as a selected tab, so the
        // panel frame reads as a continuation of the active tab.
        TabBorder = BorderFactory.createMatteBorder(0, 4, 4, 4, pushedColor);
      }
      break;

      default: {
        // Same layout and colors as the tab type, but the container backgrounds and TabBorder are
        // left unset.
        buttonContainer.setLayout(new GridLayout(1, 1, 0, 0));
        backgroundColor = new Color(0, 51, 102);
        normalColor = new Color(120, 120, 120);
        pushedColor = new Color(0, 102, 153);
        foregroundColor = new Color(200, 200, 200);
        shadowColor = new Color(56, 56, 56);
        usableTabs = true;
      }
      break;

    }

    // Header placement is decided once here; changing tabOrientation afterwards only changes how
    // tabs are painted.
    switch (tabOrientation) {

      case TAB_ORIENTATION_NORTH:
        super.add(buttonContainer, BorderLayout.NORTH);
        break;

      case TAB_ORIENTATION_SOUTH:
        super.add(buttonContainer, BorderLayout.SOUTH);
        break;

      case TAB_ORIENTATION_EAST:
        super.add(buttonContainer, BorderLayout.EAST);
        break;

      case TAB_ORIENTATION_WEST:
        super.add(buttonContainer, BorderLayout.WEST);
        break;

      default: {
        // Unknown orientation values fall back to the top edge.
        super.add(buttonContainer, BorderLayout.NORTH);
      }
      break;

    }

  } // jbInit()

  // Start of public definitions
  //================================================================================

  // set the name and panel of the tab at a certain index
  public int setTabItem(int tabIndex, String strTabName, JPanel TabPanel) {
    // Returns 0 on success and 1 for an index outside 0..tabCount-1; the name is stored before
    // setTabPanel, so the new panel is registered in the card area under the new name.
    int nRet = 1;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      tabList[tabIndex].tabName = new String(strTabName);
      // TabButton.setName also updates the drawn label and recomputes the button size.
      tabList[tabIndex].tabButton.setName(strTabName);
      setTabPanel(tabIndex, TabPanel);
      nRet = 0;
    }
    return nRet;
  }

  // return which tab a name is on
  public int getTabIndex(String strTabName) {
    // Case-insensitive, first match wins, so "tab2" finds a tab named "Tab2"; returns -1 when
    // nothing matches or no tab has been added.
    int nRet = -1;
    if (tabList != null) {
      for (int i = 0; i < tabList.length; i++) {
        if (tabList[i].tabName.equalsIgnoreCase(strTabName)) {
          return i;
        }
      }
    }
    return nRet;
  }

  // get the name of the tab at a certain index
  public String getTabName(int tabIndex) {
    // Null for an out-of-range index.
    String strName = null;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      strName = tabList[tabIndex].tabName;
    }
    return strName;
  }

  // get the name of the tab panel according to current context
  public String getTabName() {
    // Reads the tab at contextIndex, which follows the selection unless setTabContext moved it.
    return getTabName(contextIndex);
  }

  // set the name of the tab according to current context
  public void setTabName(String strTabName) {
    setTabName(contextIndex, strTabName);
  }

  // set the name for a certain tab
  public int setTabName(int tabIndex, String strTabName) {
    // Returns 0 on success and 1 for a bad index; only the stored name and the button's label
    // change here.
    int nRet = 0;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      tabList[tabIndex].tabName = new String(strTabName);
      tabList[tabIndex].tabButton.setName(strTabName);
      // Keeps the panel's visibility in line with the selection.
      tabList[tabIndex].tabPanel.setVisible(tabIndex == selectedIndex);
      tabList[tabIndex].tabButton.repaint();
    } else {
      nRet = 1;
    }
    return nRet;
  }

  // get the panel in the current context
  public JComponent getTabPanel() {
    return getTabPanel(contextIndex);
  }

  // get the panel for a certain index
  public JComponent getTabPanel(int tabIndex) {
    // Null for an out-of-range index.
    JComponent panRet = null;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      panRet = tabList[tabIndex].tabPanel;
    }
    return panRet;
  }

  // set the panel in the current context
  public void setTabPanel(JComponent TabPanel) {
    setTabPanel(contextIndex, TabPanel);
  }

  // set the panel for a certain index
  public int setTabPanel(int tabIndex, JComponent TabPanel) {
    int nRet = 0;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      // the new panel takes the old one's place in the card area
      panelContainer.remove(tabList[tabIndex].tabPanel);
      tabList[tabIndex].tabPanel = TabPanel;
      panelContainer.add(TabPanel, tabList[tabIndex].tabName);
      // The incoming panel takes the shared border and is hidden unless its tab is selected,
      // matching the state setTabSelected leaves.
      TabPanel.setBorder(TabBorder);
      TabPanel.setVisible(tabIndex == selectedIndex);
      // revalidate lets the card area lay out the swapped component.
      panelContainer.revalidate();
    } else {
      nRet = 1;
    }
    return nRet;
  }

  // add labels to this tab control from a comma separated list
  public void setLabels(String labels) {
    // Counting first sizes the array exactly; StringTokenizer skips empty fields, so "A,B,,C"
    // gives three labels, and spaces are kept, so "A, B" gives "A" and " B".
    StringTokenizer tknParseString = new StringTokenizer(labels, ",");
    int tknCount = tknParseString.countTokens();
    tknParseString = new StringTokenizer(labels, ",");
    String[] labelsAry = new String[tknCount];
    int knt = 0;
    String token = "";
    boolean bMore = tknParseString.hasMoreTokens();
    // hasMoreTokens is tested again inside the loop, so the loop stops after the last token with
    // knt equal to tknCount.
    while (bMore) {
      bMore = tknParseString.hasMoreTokens();
      if (bMore) {
        token = tknParseString.nextToken(",");
        labelsAry[knt] = new String(token);
        knt++;
      }
    }
    setLabelsArray(labelsAry);
  }

  // get labels for this tab control as a comma separated list
  public String getLabels() {
    // Joins names with ", ", so tabs A and B give "A, B"; passing that back to setLabels yields
    // labels "A" and " B". Null when there are no tabs.
    String strRet = null;
    if (tabCount > 0) {
      strRet = new String(getTabName(0));
      for (int i = 1; i < tabCount; i++) {
        strRet = strRet + ", " + new String(getTabName(i));
      }
      return strRet;
    }
    return null;
  }

  // replace all tabs of this tab control with tabs for the given labels
  public void setLabelsArray(String[] labels) {
    // Every tab is dropped first, so getTabIndex only finds earlier entries of this same array; a
    // label repeated ignoring case, as in {"A", "a", "B"}, produces two tabs, A and B.
    int nDx = -1;
    removeAllTabs();
    for (int i = 0; i < labels.length; i++) {
      nDx = getTabIndex(labels[i]);
      if (nDx == -1) {
        JPanel pan = new JPanel();
        pan.setLayout(new BorderLayout());
        pan.setBackground(Color.white);
        addTabItem(labels[i], pan);
      } else {
        // A repeated label only gets a fresh panel when its existing entry has none.
        if (getTabPanel(nDx) == null) {
          JPanel pan = new JPanel();
          pan.setBackground(Color.white);
          setTabPanel(nDx, pan);
        }
      }
    }
    // The first tab is selected whenever at least one label was given.
    if (tabCount > 0) {
      setSelectedIndex(0);
    }
  }

  // get labels for this tab control
  public String[] getLabelsArray() {
    // Returns copies of the names in tab order, or null when empty.
    if (tabCount > 0) {
      String[] labels = new String[tabCount];
      for (int i = 0; i < tabCount; i++) {
        labels[i] = new String(getTabName(i));
      }
      return labels;
    }
    return null;
  }

  // remove all tab items from the tab control
  public void removeAllTabs() {
    // Count is copied because removeTabItem decrements tabCount; index 0 is removed each time,
    // which empties the list from the front.
    int Count = tabCount;
    for (int i = 0; i < Count; i++) {
      removeTabItem(0);
    }
  }

  // Insert a tab item in the tab control at the specified index. Note: before using this method
  // add all labels/tabs to the Tab Controls or remove all and start with clean and empty tab control.
  public void insertTab(String strTabName,
                        Image imgTabIcon,
                        JComponent TabPanel,
                        String strTabTip,
                        int index) {
    // The tab is appended first and then moved; icon and tip are kept in the entry only. With tabs
    // A, B, C, inserting D at 1 appends it at 3 and the shift gives A, D, B, C.
    addTabItem(strTabName, TabPanel);
    int nLastIndex = tabCount - 1;
    tabList[nLastIndex].tabImage = imgTabIcon;
    tabList[nLastIndex].tabTip = strTabTip;
    // Save the Tab Item
    TabEntry newTab = tabList[nLastIndex];
    // An index that is negative or not below the last position leaves the new tab at the end.
    if ((index < nLastIndex) && (index >= 0)) {
      // Re-order the list to insert the new tab item.
      int i;
      for (i = nLastIndex; i > index; i--) {
        tabList[i] = tabList[i - 1];
      }
      tabList[index] = newTab;
      // Let's add the components in correct order to respective containers
      buttonContainer.removeAll();
      panelContainer.removeAll();
      for (i = 0; i < tabList.length; i++) {
        buttonContainer.add(tabList[i].tabButton);
        panelContainer.add(tabList[i].tabPanel, tabList[i].tabName);
      }
    }
  }

  /**
   * Routes a plain add into the selected tab's panel rather than creating a tab; a component that
   * is not a JComponent raises ClassCastException at the cast.
   */
  public Component add(Component comp) {
    return add(((JComponent) comp));
  }

  /**
   * Removes from the selected tab's panel, with the same cast rule as add.
   */
  public void remove(Component comp) {
    remove(((JComponent) comp));
  }

  /**
   * Adds to the panel of the selected tab, so the same call lands in different panels as the
   * selection changes.
   */
  public JComponent add(JComponent comp) {
    int nDx = getTabSelected();
    getTabPanel(nDx).add(comp);
    return comp;
  }

  public void remove(JComponent comp) {
    int nDx = getTabSelected();
    getTabPanel(nDx).remove(comp);
  }

  /**
   * Panel comes first and name second here, the reverse of addTabItem's order.
   */
  public void add(JComponent TabPanel, String strTabName) {
    addTabItem(strTabName, TabPanel);
  }

  //================================================================================
  // This method adds a Tab Item (that looks like a tab and acts like a tab if Tab Style is set accordingly)
  //================================================================================
  public void addTab(String sTabLabel, JPanel tPan) {
    addTabItem(sTabLabel, tPan);
  }

  public void addTab(String sTabLabel, JComponent tPan) {
    addTabItem(sTabLabel, tPan);
  }

  public void addTab(String sTbName, Component comp) {
    addTabItem(sTbName, ((JComponent) comp));
  }

  /**
   * Grows tabList by one with a full copy, builds a button wired to the three adapters, registers
   * the panel under the tab name, and returns 0 in every case.
   */
  public int addTabItem(String strTabName,
                        JComponent TabPanel) {
    int nRet = 0;
    if (tabList == null) {
      // Count is reset along with creating the first one-slot array.
      tabCount = 0;
      tabList = new TabEntry[tabCount + 1];
    } else {
      TabEntry[] te = new TabEntry[tabCount + 1];
      System.arraycopy(tabList, 0, te, 0, tabList.length);
      tabList = te;
    }
    TabButton bnTab = new TabButton(this, strTabName);
    bnTab.setName(strTabName);
    // Each button gets its own action adapter; the mouse adapters are shared handlers that find
    // the button from the event source.
    bnTab.addActionListener(new bnTab_actionAdapter(this, strTabName));
    bnTab.addMouseMotionListener(new bnTab_mouseMotionAdapter(this));
    bnTab.addMouseListener(new bnTab_mouseAdapter(this));
    tabList[tabCount] = new TabEntry();
    tabList[tabCount].tabName = strTabName;
    tabList[tabCount].tabButton = bnTab;
    tabList[tabCount].tabPanel = TabPanel;
    buttonContainer.add(tabList[tabCount].tabButton);
    panelContainer.add(tabList[tabCount].tabPanel, tabList[tabCount].tabName);
    tabLayout.addLayoutComponent(tabList[tabCount].tabPanel, tabList[tabCount].tabName);
    // Every new panel takes the border chosen by jbInit for this tab type.
    tabList[tabCount].tabPanel.setBorder(TabBorder);
    tabCount++;
    // The first tab is selected immediately so there is a visible card and a pushed button; later
    // additions leave the selection alone.
    if (tabCount == 1) {
      setSelectedIndex(0);
    }
    return nRet;
  }

  /**
   * Returns 0 on success and 1 for a bad index; builds a new array one smaller, copying every
   * entry except the removed one, which leaves the layout and both containers.
   */
  public int removeTabItem(int tabIndex) {
    int nRet = 0;
    TabEntry[] te;
    int i = 0, j = 0;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      if (tabCount > 0) {
        te = new TabEntry[tabList.length - 1];
        for (i = 0; i < tabList.length; i++) {
          if (i == tabIndex) {
            tabLayout.removeLayoutComponent(tabList[i].tabPanel);
            buttonContainer.remove(tabList[i].tabButton);
            panelContainer.remove(tabList[i].tabPanel);
            tabList[i] = null;
          } else {
            te[j] = tabList[i];
            j++;
          }
        }
        tabList = te;
      } else {
        tabList = null;
      }
      tabCount--;
      // keep the selection on a tab that is still there
      if ((tabCount > 0) && (selectedIndex >= tabIndex)) {
        // Example: with the fourth tab (index 3) selected, removing index 1 selects index 2, the
        // same tab; removing the selected last tab, say index 2 of 3, calls setTabSelected(2) with
        // two tabs left, which clamps to index 1.
        setTabSelected((selectedIndex > tabIndex) ? selectedIndex - 1 : selectedIndex);
      }
    } else {
      nRet = 1;
    }
    return nRet;
  }

  public int getTabCount() {
    return tabCount;
  }

  /**
   * False both for a hidden button and for an out-of-range index.
   */
  public boolean isTabVisible(int tabIndex) {
    boolean bRet = false;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      bRet = tabList[tabIndex].tabButton.isVisible();
    }
    return bRet;
  }

  public boolean isTabVisible() {
    return isTabVisible(contextIndex);
  }

  public void setTabVisible(boolean bState) {
    setTabVisible(contextIndex, bState);
  }

  // Make a Tab Item visible or invisible according to TabState value
  public int setTabVisible(int tabIndex, boolean bState) {
    // Returns 0 on success, 1 for a bad index and 2 when the entry has no button; only the header
    // button is hidden, the panel stays selectable by code.
    int nRet = 0;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      if (tabList[tabIndex].tabButton == null) {
        nRet = 2;
      } else {
        tabList[tabIndex].tabButton.setVisible(bState);
      }
    } else {
      nRet = 1;
    }
    return nRet;
  }

  public boolean isTabEnabled() {
    return isTabEnabled(contextIndex);
  }

  public boolean isTabEnabled(int tabIndex) {
    boolean bRet = false;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      bRet = tabList[tabIndex].tabButton.isEnabled();
    }
    return bRet;
  }

  public void setTabEnabled(boolean bState) {
    setTabEnabled(contextIndex, bState);
  }

  // Enable or disable a Tab Item according to TabState value
  public int setTabEnabled(int tabIndex, boolean bState) {
    // Same return codes as setTabVisible; the repaint switches the label to the disabled greys
    // drawn by the paint methods.
    int nRet = 0;
    if ((tabList != null) && (tabIndex < tabCount) && (tabIndex >= 0)) {
      if (tabList[tabIndex].tabButton == null) {
        nRet = 2;
      } else {
        tabList[tabIndex].tabButton.setEnabled(bState);
        tabList[tabIndex].tabButton.repaint();
      }
    } else {
      nRet = 1;
    }
    return nRet;
  }

  // Set/Get the background color used by the Tab Controls
  public void setBackgroundColor(Color Color_in) {
    // Plain assignment; existing buttons pick the new color up on their next repaint.
    backgroundColor = Color_in;
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  // Set/Get the foreground color used by the Tab Controls
  public void setForegroundColor(Color Color_in) {
    foregroundColor = Color_in;
  }

  public Color getForegroundColor() {
    return foregroundColor;
  }

  // Set/Get the color used by the Tab Controls
  public void setUnselectedColor(Color Color_in) {
    normalColor = Color_in;
  }

  public Color getUnselectedColor() {
    return normalColor;
  }

  // Set/Get the color used by the Tab Controls
  public void setSelectedColor(Color Color_in) {
    pushedColor = Color_in;
  }

  public Color getSelectedColor() {
    return pushedColor;
  }

  // Set/Get the color used by the Tab Controls
  public void setShadowColor(Color Color_in) {
    shadowColor = Color_in;
  }

  public Color getShadowColor() {
    return shadowColor;
  }

  // set the specified tabIndex as the selected tab, pushed=true, all others will default to don't care.
  public void setSelectedIndex(int tabIndex) {
    setTabSelected(tabIndex);
  }

  // Return the currently selected tab index
  public int getSelectedIndex() {
    return getTabSelected();
  }

  // set the specified tabIndex as the selected tab, pushed=true, all others will default to don't care.
  public void setTabSelected(int tabIndex) {
    // Out-of-range input is clamped to the last tab, so with 3 tabs both 7 and -1 select index 2;
    // the context index is moved to the same tab.
    if ((tabIndex >= 0) && (tabIndex < tabCount) && (tabCount > 0)) {
      selectedIndex = tabIndex;
    } else {
      selectedIndex = ((tabCount > 0) ? (tabCount - 1) : 0);
    }
    setTabContext(selectedIndex);

    // Turn off all panels except the one being selected
    if ((tabCount > 0) && (tabList != null) && (tabList[selectedIndex] != null)) {
      // Every panel is hidden first so only the chosen one ends visible, even where callers
      // changed panel visibility directly.
      int i;
      for (i = 0; i < tabCount; i++) {
        tabList[i].tabPanel.setVisible(false);
      }
    }

    // Turn on the panel thats being selected
    tabLayout.show(panelContainer, tabList[selectedIndex].tabName);
    tabList[selectedIndex].tabPanel.setVisible(true);

    // The previous button is unpushed before the new one is pushed; when both are the same button
    // it simply ends pushed.
    if (activeButton != null) {
      activeButton.setPushed(false);
    }
    activeButton = tabList[selectedIndex].tabButton;
    activeButton.setPushed(true);
  } // setTabSelected(int)

  // Get the selected tab index
  public int getTabSelected() {
    return selectedIndex;
  }

  // Set the tab index of the current context
  public void setTabContext(int tabIndex) {
    // Same clamping as setTabSelected, but the selection and visible card are left unchanged.
    if ((tabIndex >= 0) && (tabIndex < tabCount) && (tabCount > 0)) {
      contextIndex = tabIndex;
    } else {
      contextIndex = ((tabCount > 0) ? (tabCount - 1) : 0);
    }
  }

  // Return the tab index corresponding to current context
  public int getTabContext() {
    return contextIndex;
  }

  // Tab button event handlers
  void bnTab_mouseReleased(MouseEvent e) {
    // Acts only for the left button; BUTTON1_MASK is a static constant reached through the event.
    int m = e.getModifiers() & e.BUTTON1_MASK;
    Point pt = e.getPoint();
    TabButton tb = (TabButton) e.getComponent();
    // Selects the tab when the release lands on the button, or when the button was already pushed
    // at the press, that is, it was the selected tab.
    if (m != 0 && (tb.isInside(pt.x, pt.y) || tb.m_buttonPressedOnLastMouseDown)) {
      String sName = tb.getName();
      int tabIndex = getTabIndex(sName);
      // An unknown name falls back to the first tab.
      tabIndex = (tabIndex < 0) ? 0 : tabIndex;
      setTabSelected(tabIndex);
      // the listeners are notified by the button's action event
    } else if (!tb.isInside(pt.x, pt.y) && (getTabIndex(tb.getName()) != getSelectedIndex())) {
      tb.setPushed(false);
    }

  } // bnTab_mouseReleased(MouseEvent)

  void bnTab_mousePressed(MouseEvent e) {
    // Records whether the button was pushed before this press, so drag and release handling can
    // restore that state.
    int m = e.getModifiers() & e.BUTTON1_MASK;
    TabButton tb = (TabButton) e.getComponent();
    if (m != 0) {
      tb.m_buttonPressedOnLastMouseDown = tb.isPushed();
      tb.setPushed(true);
    }
  }

  /**
   * Also receives drag events; since only drags carry the left-button mask, nothing happens on a
   * plain move.
   */
  void bnTab_mouseMoved(MouseEvent e) {
    int m = e.getModifiers() & e.BUTTON1_MASK;
    TabButton tb = (TabButton) e.getComponent();
    Point pt = e.getPoint();
    if (m != 0) {
      // Inside the button it looks pushed; outside it returns to its state at the press, so
      // dragging off an unselected tab unpushes it and dragging back in pushes it again.
      if (tb.isInside(pt.x, pt.y)) {
        if (!tb.isPushed()) {
          tb.setPushed(true);
          tb.repaint();
        }
      } else if (tb.m_buttonPressedOnLastMouseDown && !tb.isPushed()) {
        tb.setPushed(true);
        tb.repaint();
      } else if (!tb.m_buttonPressedOnLastMouseDown && tb.isPushed()) {
        tb.setPushed(false);
        tb.repaint();
      }
    }

  } // bnTab_mouseMoved(MouseEvent)

  // Remove the highlight when the mouse leaves a tab button
  void bnTab_mouseExited(MouseEvent e) {
    TabButton tb = (TabButton) e.getComponent();
    tb.m_isLit = false;
    tb.repaint();
  }

  void bnTab_mouseEntered(MouseEvent e) {
    TabButton tb = (TabButton) e.getComponent();
    // The lit flag draws the tab label in white, or adds a highlight to a button's label.
    tb.m_isLit = true;
    tb.repaint();
  }

  void bnTab_actionPerformed(ActionEvent e) {
    // Called from the action adapter after it has selected the tab, so listeners see the new
    // selection.
    Fire_tabSelectionChanged();
  }

  // the following three methods add, remove, and fire off notification of an tab selection
  // -----------------------------------------------------------------------------------------------------------------

  // add a listener
  public synchronized void addHpTabCtrlListener(HpTabCtrlListener l) {
    // Synchronized with the copy in Fire_tabSelectionChanged so the list is not changed mid-copy.
    listener.addElement(l);
  }

  // remove a listener
  public synchronized void removeHpTabCtrlListener(HpTabCtrlListener l) {
    listener.removeElement(l);
  }

  // the actual method to send out the event associated with a tab being selected
  private void Fire_tabSelectionChanged() {
    // The event carries the selected tab's name as its command and is delivered on the calling
    // thread, usually the event thread.
    int tabIndex = getTabSelected();
    cmd = getTabName(tabIndex);
    HpTabCtrlChangedEvent ts = new HpTabCtrlChangedEvent(cmd, this);
    Vector vl;
    synchronized (this) {
      vl = (Vector) listener.clone();
    }
    // Listeners are called in registration order from the copy, so changes made during dispatch
    // take effect from the next event.
    for (int i = 0; i < vl.size(); i++) {
      HpTabCtrlListener tl = (HpTabCtrlListener) vl.elementAt(i);
      tl.tabSelectionChanged(ts);
    }
  }

  //================================================================================
  private static class TabButton extends JButton {

    /**
     * m_name is used for tab lookups through getName, while m_label is what gets measured,
     * truncated and drawn.
     */
    private String m_name;
    private String m_label;
    private boolean m_isFirst;
    private boolean m_isLast;
    /**
     * Pushed state read by both paint methods and by the control's mouse handlers.
     */
    private boolean buttonDown;
    private boolean m_isLit;
    /**
     * Whether the button was already pushed when the left button went down, set by
     * bnTab_mousePressed.
     */
    private boolean m_buttonPressedOnLastMouseDown;
    private boolean hasFocus;

    /**
     * Owning control, read for colors, fonts, orientation and usableTabs while painting and
     * sizing.
     */
    private HpTabCtrl tabCtrlParent;

    //----------------------------------------------------------------------------------------------
    public TabButton(HpTabCtrl parent,
                     String name) {
      buttonDown = false;
      m_isLit = false;
      m_buttonPressedOnLastMouseDown = false;
      hasFocus = false;
      tabCtrlParent = parent;
      m_name = name;
      m_label = name;
      m_isFirst = false;
      m_isLast = false;

      setOpaque(true);
      // The font is set before getExtentWidth so the size is measured with the control's font.
      setFont(tabCtrlParent.normalFont);
      setText(name);
      // Called for its side effect of setting the current and preferred size.
      getExtentWidth();
      setCursor(HpTabCtrl.handCursor);
    }

    //----------------------------------------------------------------------------------------------
    public TabButton(HpTabCtrl parent, String name, String label,
                     boolean isFirst, boolean isLast) {
      // Keeps a label separate from the name; the label is what paintTab and paintButton draw.
      buttonDown = false;
      m_isLit = false;
      m_buttonPressedOnLastMouseDown = false;
      hasFocus = false;

      tabCtrlParent = parent;
      m_name = name;
      m_label = label;
      m_isFirst = false;
      m_isLast = false;
      setFont(tabCtrlParent.normalFont);
      setOpaque(true);
      setText(name);
      getExtentWidth();
    }

    //----------------------------------------------------------------------------------------------
    public int getExtentWidth() {
      // Tab style is fixed at 100x36; button style measures the label, uses 120x22 under 100 px
      // and label width plus 40 otherwise, so a 130 px label gives 170x22. Returns the label
      // width, or 100 for tabs.
      int iWidth = 100;
      int iHeight = 36;
      if (tabCtrlParent.usableTabs) {
        setSize(iWidth, iHeight);
        this.setPreferredSize(new Dimension(iWidth, iHeight));
      } else {
        FontMetrics fm = this.getFontMetrics(tabCtrlParent.normalFont);
        iWidth = fm.stringWidth(m_label);
        if (iWidth < 100) {
          setSize(120, 22);
          this.setPreferredSize(new Dimension(120, 22));
        } else {
          setSize(iWidth + 40, 22);
          this.setPreferredSize(new Dimension(iWidth + 40, 22));
        }
      }
      return iWidth;
    }

    //----------------------------------------------------------------------------------------------
    public String getName() {
      // Returns m_name rather than the Component name, and is what the control uses to map a
      // button back to its tab.
      return m_name;
    }

    //----------------------------------------------------------------------------------------------
    public void setName(String name) {
      // Renaming replaces both name and label and resizes; paint code draws m_label, so the shown
      // text follows without setText.
      m_name = new String(name);
      m_label = new String(name);
      getExtentWidth();
    }

    //----------------------------------------------------------------------------------------------
    // Avoid any borders being drawn
    //----------------------------------------------------------------------------------------------
    public void paintBorder(Graphics g) {
    }

    //----------------------------------------------------------------------------------------------
    public void paintComponent(Graphics g) {
      // The style is read from the parent at paint time.
      if (tabCtrlParent.usableTabs) {
        paintTab(g);
      } else {
        paintButton(g);
      }
    }

    //----------------------------------------------------------------------------------------------
    private String truncateLabel(FontMetrics fm) {
      // Drops one trailing character at a time until the text fits within width minus 20 or one
      // character remains, then appends "...", whose own width is not measured.
      String result = m_label;
      int length = result.length();
      int maxWidth = getSize().width - 20;

      while ((result.length() > 1) &&
          (fm.stringWidth(result) > maxWidth)) {
        length--;
        result = result.substring(0, length);
      }
      if (result.length() < m_label.length()) {
        result += "...";
      }
      return result;
    }

    //----------------------------------------------------------------------------------------------
    private void paintTab(Graphics g) {
      // The whole button is first filled with the parent background, then a tab body 1.5 times the
      // font height tall is drawn 2 px down; a 15 px font gives a 22 px body.
      Dimension size = getSize();
      Rectangle r = new Rectangle(0, 0, size.width, size.height);
      g.setFont(buttonDown ? tabCtrlParent.selectedFont : tabCtrlParent.normalFont);
      FontMetrics fm = g.getFontMetrics();

      g.setColor(tabCtrlParent.backgroundColor);
      g.fillRect(r.x, r.y, r.width, r.height);
      r.height = (int) (fm.getHeight() * 1.5);
      r.y += 2;

      int arcWidth = 15;
      int arcHeight = 15;

      switch (tabCtrlParent.tabOrientation) {

        // Tab with rounded lower corners for a header below the cards; an unselected tab gets a
        // pushedColor band and foregroundColor lines along its top edge, where it meets the card
        // area.
        case TAB_ORIENTATION_SOUTH: {
          g.setColor((buttonDown) ? tabCtrlParent.pushedColor : tabCtrlParent.normalColor);
          g.fillRoundRect(r.x, r.y, r.width - 1, r.height + arcHeight / 2, arcWidth, arcHeight);
          g.fillRect(r.x, r.y - (buttonDown ? r.y : 0), r.width, r.height - arcHeight + (buttonDown ? r.height : 1));
          if (!buttonDown) {
            g.setColor(tabCtrlParent.pushedColor);
            g.fillRect(r.x, r.y - r.height + 3, r.width, r.height);
            g.setColor(tabCtrlParent.foregroundColor);
            for (int i = 1; i <= 2; i++) {
              g.drawLine(r.x, r.y - r.height + i, r.x + r.width, r.y - r.height + i);
            }
          }
          // Two passes, each shrinking r by 1 px, give a 2 px outline: foregroundColor on the left
          // corner and side, shadowColor on the right.
          for (int i = 0; i < 2; i++) {
            g.setColor(tabCtrlParent.foregroundColor);
            g.drawArc(r.x - i, r.y - i + arcHeight, arcWidth, arcHeight, 180, 90);
            g.drawArc(r.x, r.y - i + arcHeight, arcWidth, arcHeight, 180, 90);
            g.drawLine(r.x, r.y + arcHeight / 2 - 1, r.x, m_isFirst ? size.height : r.y + r.height + 2);
            g.setColor((buttonDown) ? tabCtrlParent.pushedColor : tabCtrlParent.backgroundColor);
            g.drawLine(r.x - 1, r.y + 3, r.x + r.width - 1, r.y + 3);
            g.setColor(tabCtrlParent.shadowColor);
            g.drawArc(r.x + r.width - arcWidth - 1 + i, r.y - i + arcHeight, arcWidth, arcHeight, 270, 90);
            g.drawArc(r.x + r.width - arcWidth - 1, r.y - i + arcHeight, arcWidth, arcHeight, 270, 90);
            g.drawLine(r.x + r.width - 1, r.y + arcHeight / 2 - 1, r.x + r.width - 1, m_isLast ? size.height : r.y + r.height);
            r.grow(-1, -1);
            if (hasFocus()) {
              drawFocusRect(r.x + 4, r.y + 4, r.width - 9, r.height + arcHeight / 2 - 11, g);
            }
          }
        }
        break;

        // Rounded upper corners; an unselected tab gets a pushedColor band with foregroundColor
        // lines below its body, matching the color of the panel's matte border.
        case TAB_ORIENTATION_NORTH:
        case TAB_ORIENTATION_EAST:
        case TAB_ORIENTATION_WEST: {
          g.setColor((buttonDown) ? tabCtrlParent.pushedColor : tabCtrlParent.normalColor);
          g.fillRoundRect(r.x, r.y, r.width - 1, r.height, arcWidth, arcHeight);
          g.fillRect(r.x, r.y + arcHeight, r.width, r.height - arcHeight + (buttonDown ? r.height : 1));
          if (!buttonDown) {
            g.setColor(tabCtrlParent.pushedColor);
            g.fillRect(r.x, r.y + r.height + 3, r.width, r.height);
            g.setColor(tabCtrlParent.foregroundColor);
            for (int i = 1; i <= 2; i++) {
              g.drawLine(r.x, r.y + r.height + i, r.x + r.width, r.y + r.height + i);
            }
          }
          // Two passes shrinking r by 1 px draw a 2 px outline, lit on the left and top, shadowed
          // on the right.
          for (int i = 0; i < 2; i++) {
            g.setColor(tabCtrlParent.foregroundColor);
            g.drawArc(r.x - i, r.y - i, arcWidth, arcHeight, 90, 90);
            g.drawArc(r.x, r.y - i, arcWidth, arcHeight, 90, 90);
            g.drawLine(r.x, r.y + arcHeight / 2 - 1, r.x, m_isFirst ? size.height : r.y + r.height + 2);
            g.drawLine(r.x + arcWidth / 2 - 1, r.y, r.x + r.width - arcWidth / 2 - 1, r.y);
            g.setColor(tabCtrlParent.shadowColor);
            g.drawArc(r.x + r.width - arcWidth - 1 + i, r.y - i, arcWidth, arcHeight, 0, 90);
            g.drawArc(r.x + r.width - arcWidth - 1, r.y - i, arcWidth, arcHeight, 0, 90);
            g.drawLine(r.x + r.width - 1, r.y + arcHeight / 2 - 1, r.x + r.width - 1, m_isLast ? size.height : r.y + r.height);
            r.grow(-1, -1);
          }
          if (hasFocus()) {
            drawFocusRect(r.x + 4, r.y + 4, r.width - 9, r.height + arcHeight / 2 - 11, g);
          }

        }
        break;

        default:
          break;

      }

      // r has shrunk during the outline passes, so the baseline sits one font height below its
      // reduced top.
      String label = truncateLabel(fm);
      int y = r.y + fm.getHeight();
      // Enabled labels get two shadow copies offset down-right before the face; disabled ones get
      // grey copies for an engraved look.
      if (isEnabled()) {
        g.setColor(tabCtrlParent.shadowColor);
        g.drawString(label, 11, y + 1);
        g.drawString(label, 12, y + 2);
        g.setColor(m_isLit ? Color.white : tabCtrlParent.foregroundColor);
        g.drawString(label, 10, y);
      } else {
        g.setColor(Color.darkGray);
        g.drawString(label, 9, y);
        g.setColor(Color.lightGray);
        g.drawString(label, 11, y + 1);
        g.setColor(tabCtrlParent.normalColor);
        g.drawString(label, 10, y);
      }
    }

    //----------------------------------------------------------------------------------------------
    private void paintButton(Graphics g) {
      // Button style: filled in pushed or normal color, then a 3D frame drawn twice inward, raised
      // when up and sunken when pushed.
      Dimension size = getSize();
      Rectangle r = new Rectangle(0, 0, size.width, size.height);
      g.setFont(buttonDown ? tabCtrlParent.selectedFont : tabCtrlParent.normalFont);
      FontMetrics fm = g.getFontMetrics();

      g.setColor(buttonDown ? tabCtrlParent.pushedColor : tabCtrlParent.normalColor);
      g.fillRect(r.x, r.y, r.width, r.height);

      Color c = tabCtrlParent.normalColor.darker();
      for (int i = 0; i < 2; i++) {
        g.draw3DRect(r.x, r.y, r.width, r.height, !buttonDown);
        g.setColor(c);
        c = c.brighter();
        r.grow(-1, -1);
      }
      String label = truncateLabel(fm);
      // Centers the baseline vertically: a 22 px button with a 15 px font gives (22 + 15) / 2 - 2
      // = 16.
      int y = (size.height + fm.getHeight()) / 2 - 2;
      if (isEnabled()) {
        // A lit button gets an offset highlight copy, doubled when pushed, beneath the face text.
        if (m_isLit) {
          g.setColor(buttonDown ? Color.black : Color.white);
          g.drawString(label, 11, y + 1);
          if (buttonDown) {
            g.drawString(label, 12, y + 2);
          }
        }
        g.setColor(buttonDown ? Color.white : Color.black);
        g.drawString(label, 10, y);
      } else {
        g.setColor(Color.white);
        g.drawString(label, 11, y + 1);
        g.setColor(Color.gray);
        g.drawString(label, 10, y);
      }
      // Dotted rectangle drawn just inside the 3D frame when the button holds keyboard focus.
      if (hasFocus()) {
        drawFocusRect(r.x + 1, r.y + 1, r.width - 3, r.height - 2, g);
      }

    }

    //----------------------------------------------------------------------------------------------
    private void drawFocusRect(int x1, int y1, int width, int height, Graphics g) {
      // Draws the four sides clockwise from the top-left corner as dotted lines.
      int x2 = x1 + width;
      int y2 = y1 + height;
      g.setColor(Color.black);
      drawDottedLine(x1, y1, x2, y1, g);
      drawDottedLine(x2, y1, x2, y2, g);
      drawDottedLine(x2, y2, x1, y2, g);
      drawDottedLine(x1, y2, x1, y1, g);
    }

    //----------------------------------------------------------------------------------------------
    private void drawDottedLine(int x1, int y1, int x2, int y2, Graphics g) {
      // Handles only horizontal and vertical lines; anything else is drawn as vertical at x1.
      // Every second pixel is set, stopping before the end point, so a 10 px edge from 0 gets dots
      // at 0, 2, 4, 6, 8.
      boolean horizontal = (y1 == y2);
      if (horizontal) {
        if (x1 < x2) {
          for (int i = x1; i < x2; i += 2) {
            g.drawLine(i, y1, i, y1);
          }
        } else {
          for (int i = x1; i > x2; i -= 2) {
            g.drawLine(i, y1, i, y1);
          }
        }
      } else {
        if (y1 < y2) {
          for (int i = y1; i < y2; i += 2) {
            g.drawLine(x1, i, x1, i);
          }
        } else {
          for (int i = y1; i > y2; i -= 2) {
            g.drawLine(x1, i, x1, i);
          }
        }
      }
    }

    //----------------------------------------------------------------------------------------------
    public void setPushed(boolean on) {
      // Repaints only when the state changes, so repeated calls during drags do not redraw.
      if (buttonDown != on) {
        buttonDown = on;
        repaint();
      }
    }

    //----------------------------------------------------------------------------------------------
    public boolean isPushed() {
      return buttonDown;
    }

    //----------------------------------------------------------------------------------------------
    private boolean isInside(int x, int y) {
      // Coordinates are relative to the button, as mouse event points are.
      Dimension size = getSize();
      return (x >= 0) && (x < size.width) &&
          (y >= 0) && (y < size.height);
    }

  }

  //===================================================================================================
  private static class bnTab_mouseAdapter extends MouseAdapter {

    /**
     * Static adapter forwarding mouse events to the owning control's handlers.
     */
    HpTabCtrl adaptee;

    public bnTab_mouseAdapter(HpTabCtrl adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseReleased(MouseEvent e) {
      adaptee.bnTab_mouseReleased(e);
    }

    public void mousePressed(MouseEvent e) {
      adaptee.bnTab_mousePressed(e);
    }

    public void mouseExited(MouseEvent e) {
      adaptee.bnTab_mouseExited(e);
    }

    public void mouseEntered(MouseEvent e) {
      adaptee.bnTab_mouseEntered(e);
    }

  }

  //===================================================================================================
  private static class bnTab_mouseMotionAdapter extends MouseMotionAdapter {

    HpTabCtrl adaptee;

    public bnTab_mouseMotionAdapter(HpTabCtrl adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent e) {
      adaptee.bnTab_mouseMoved(e);
    }

    /**
     * Drags go to the same handler as moves; only drag events carry the button mask that handler
     * checks.
     */
    public void mouseDragged(MouseEvent e) {
      adaptee.bnTab_mouseMoved(e);
    }

  }

  //===================================================================================================
  private class bnTab_actionAdapter implements ActionListener {
    HpTabCtrl adaptee;
    /**
     * Saved at creation but not used for lookup; the tab is found from the button's current name
     * so renamed tabs still resolve.
     */
    String name;

    public bnTab_actionAdapter(HpTabCtrl adaptee, String name) {
      this.adaptee = adaptee;
      this.name = name;
    }

    public void actionPerformed(ActionEvent e) {
      // the button's name follows a rename of its tab
      adaptee.setSelectedIndex(adaptee.getTabIndex(((TabButton) e.getSource()).getName()));
      // Selection happens first so the event reports the tab just clicked.
      adaptee.bnTab_actionPerformed(e);
    }
  }

  //================================================================================
  // mainline method - used ONLY when this is a stand alone app
  // -----------------------------------------------------------------------------------------------------------------
  public static void main(String[] args) {
    // Demo: a tab-style control whose second tab holds a nested button-style control, shown in an
    // AWT Frame that exits on close.
    HpTabCtrl applet = new HpTabCtrl();
    applet.isStandalone = true;
    Frame frame = new Frame();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent we) {
        System.exit(0);
      }
    });

    frame.setTitle("Applet Frame");
    frame.add(applet, BorderLayout.CENTER);

    JPanel tab1 = new JPanel(new BorderLayout());
    JPanel tab2 = new JPanel(new BorderLayout());
    JPanel tab3 = new JPanel(new BorderLayout());
    HpTabCtrl tabButton = new HpTabCtrl(TAB_TYPE_BUTTONS, TAB_ORIENTATION_NORTH);
    JPanel tabB1 = new JPanel(new BorderLayout());
    JPanel tabB2 = new JPanel(new BorderLayout());
    JPanel tabB3 = new JPanel(new BorderLayout());

    tab1.add(new JTextArea("Text 1"), BorderLayout.CENTER);
    tab2.add(tabButton, BorderLayout.CENTER);
    tab3.add(new JTextArea("Text 3"), BorderLayout.CENTER);
    tabB1.add(new JTextArea("Text 1"), BorderLayout.CENTER);
    tabB2.add(new JTextArea("Text 2"), BorderLayout.CENTER);
    tabB3.add(new JTextArea("Text 3"), BorderLayout.CENTER);

    // Both controls are cleared first, which drops the three placeholder tabs the no-argument
    // constructor creates.
    applet.removeAllTabs();
    tabButton.removeAllTabs();
    applet.addTab("Tab1", tab1);
    applet.addTab("Tab2", tab2);
    applet.addTab("Tab3", tab3);
    tabButton.addTab("Tab1", tabB1);
    tabButton.addTab("Tab2", tabB2);
    tabButton.addTab("Tab3", tabB3);
    applet.setTabContext(1); // Set current context of HpTabCtrl to index (Second Entry)
    applet.setTabName("Tab2 Dos"); // Set current label of tab at above context to "Tab2 Dos"
    frame.pack();

    //Center the window
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the packed frame on the screen.
    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);
  }

} // class HpTabCtrl
