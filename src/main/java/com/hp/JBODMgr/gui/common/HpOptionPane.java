/*
 * Builds modal message dialogs that show a message, an optional look-and-feel or caller icon and a
 * row of buttons, and reports which button ended the dialog. Each createHpDialog overload creates
 * an HpDialog and a ButtonPushed holder that starts at NONE. It has initDialog assemble the
 * content panel, shows the dialog and returns the id stored in the holder. initDialog puts the
 * message in the center, the icon on the west and a button panel on the south, built by
 * getButtonPanel or getCustomButtonPanel. Those panels use SanButtons whose ClickListeners are
 * built from an id and the shared holder, and labels for the fixed button sets come from the
 * localized bundle in rb.
 */
package com.hp.JBODMgr.gui.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This class is essentially a list of static functions for the
 * the creation of HP styled dialogs.
 */
public class HpOptionPane {
   // Defined constants for determining buttons to use.
   public static final int YES_NO_BOX = 1;
   /**
    * Button-set codes passed as the buttons argument; createButtons and getButtonPanel match them
    * by exact value, so the numbers only need to stay distinct, not ordered.
    */
   public static final int YES_NO_CANCEL_BOX = 5;
   public static final int OK_CANCEL_BOX = 2;
   public static final int OK_BOX = 3;
   public static final int OK_APPLY_CANCEL_BOX = 4;

   // Defined constants for identifying button pushed
   public static final int NONE = -1;
   /**
    * Ids returned for the fixed button sets; NONE (-1) is left when the window closes without a
    * click. With custom labels the return is instead the zero-based label index, so small numbers
    * then mean positions, not these ids.
    */
   public static final int YES = 1;
   public static final int NO = 2;
   public static final int OK = 3;
   public static final int CANCEL = 4;

   // Defined constants for determining icons to use
   public static final int NO_ICON = 0;
   /**
    * Icon codes read by getIcon; USER shows the customIcon argument and shows nothing when that
    * icon is null, as do NO_ICON and any code not listed here.
    */
   public static final int WARNING = 1;
   public static final int ERROR = 2;
   public static final int INFORMATIONAL = 3;
   public static final int QUESTION = 4;
   public static final int USER = 5;

   // Localized messages
   private static Message rb = new Message("com.hp.JBODMgr.gui.common.common");

   // Whether the current input may be accepted; set through setInputStatus.
   public static boolean validInput = true;

   //
   // The following createDialog methods show a modal dialog and return
   // the identifier of the button pushed. They allow setting a custom icon.
   //
   public static int createHpDialog(Component parentComponent, 
                                    Object message, 
                              String title, 
                              int buttons, 
                              int iconChoice, 
                              Icon customIcon, 
                              boolean useBorder) 
   {
      // The holder is built with NONE and the dialog, so a dialog closed without any button click
      // returns NONE.
      HpDialog bx = new HpDialog(parentComponent, title, true);
      ButtonPushed bp = new ButtonPushed(NONE, bx);
      JPanel pan = initDialog(message,
                              buttons,
                              bp,
                              iconChoice,
                              customIcon,
                              useBorder);
      bx.setPanel(pan);
      // bp is read right after show() returns, so the returned id reflects the user's choice only
      // because the dialog was created with the modal flag true above.
      bx.show();
      return(bp.getType());
   }

   /**
    * Same flow as the first overload but with caller-supplied labels; the result is the zero-based
    * index of the clicked label, or NONE when no button was clicked.
    */
   public static int createHpDialog(Component parentComponent, 
                                    Object message, 
                              String title, 
                              String[] buttonLabels,
                              int iconChoice, 
                              Icon customIcon, 
                              boolean useBorder) 
   {
      HpDialog bx = new HpDialog(parentComponent, title, true);
      ButtonPushed bp = new ButtonPushed(NONE, bx);
      JPanel pan = initDialog(message,
                              buttonLabels,
                              bp,
                              iconChoice,
                              customIcon,
                              useBorder);
      bx.setPanel(pan);
      bx.show();
      return(bp.getType());
   }

   /**
    * Same as the first overload plus al, which reaches createButtons and is registered only on the
    * affirmative buttons: the first button, and also Apply in the OK/Apply/Cancel set; No and
    * Cancel never notify it.
    */
   public static int createHpDialog(Component parentComponent, 
                                    Object message, 
                              String title, 
                              int buttons, 
                              int iconChoice, 
                              Icon customIcon, 
                              boolean useBorder,
                              ActionListener al) 
   {
      HpDialog bx = new HpDialog(parentComponent, title, true);
      ButtonPushed bp = new ButtonPushed(NONE, bx);
      JPanel pan = initDialog(message,
                              buttons,
                              bp,
                              iconChoice,
                              customIcon,
                              useBorder,
                              al);
      bx.setPanel(pan);
      bx.show();
      return(bp.getType());
   }

   /**
    * Custom-label form with a listener; here al is registered on every button, so it hears each
    * click whatever its index.
    */
   public static int createHpDialog(Component parentComponent, 
                                    Object message, 
                              String title, 
                              String[] buttonLabels,
                              int iconChoice, 
                              Icon customIcon, 
                              boolean useBorder,
                              ActionListener al) 
   {
      HpDialog bx = new HpDialog(parentComponent, title, true);
      ButtonPushed bp = new ButtonPushed(NONE, bx);
      JPanel pan = initDialog(message,
                              buttonLabels,
                              bp,
                              iconChoice,
                              customIcon,
                              useBorder,
                              al);
      bx.setPanel(pan);
      bx.show();
      return(bp.getType());
   }

   /**
    * validInput is one static value for the whole process, so every dialog and caller sees the
    * same state after this call.
    */
   public static void setInputStatus(boolean state){
      validInput = state;
   }

   /**
    * Maps an icon code to a JLabel holding the look-and-feel's standard option-pane icon from
    * UIManager; it returns null for NO_ICON, unknown codes, or USER with a null userIcon, and
    * initDialog treats null as no icon column.
    */
   protected static JLabel getIcon(int iconState, Icon userIcon) {
      switch(iconState){
         case WARNING:
            return(new JLabel(UIManager.getIcon("OptionPane.warningIcon")));

         case ERROR:
            return(new JLabel(UIManager.getIcon("OptionPane.errorIcon")));

         case INFORMATIONAL:
            return(new JLabel(UIManager.getIcon("OptionPane.informationIcon")));

         case QUESTION:
            return(new JLabel(UIManager.getIcon("OptionPane.questionIcon")));

         case USER:
            if(userIcon != null) {
               return(new JLabel(userIcon));
            }
            // USER with a null icon drops out of the switch to the shared null return instead of
            // producing an empty label.
            break;
      }
      return(null);
   }

   /**
    * Always returns three slots and fills only as many as the set needs, leaving the rest null;
    * e.g. OK_CANCEL_BOX fills slots 0 and 1 and leaves slot 2 null, so getButtonPanel must touch
    * only the slots its matching case knows are filled.
    */
   protected static SanButton[] createButtons(int buttons,ButtonPushed bp) {
      SanButton[] buts = new SanButton[3];

      if(buttons==OK_BOX) {
         buts[0] = new SanButton(getStr("ok"));
         buts[0].addActionListener(new ClickListener(OK,bp));
      } else if(buttons==YES_NO_BOX) {
         buts[0] = new SanButton(getStr("yes"));
         buts[0].addActionListener(new ClickListener(YES,bp));
         buts[1] = new SanButton(getStr("no"));
         buts[1].addActionListener(new ClickListener(NO,bp));
      } else if (buttons==YES_NO_CANCEL_BOX) {
         buts[0] = new SanButton(getStr("yes"));
         buts[0].addActionListener(new ClickListener(YES,bp));
         buts[1] = new SanButton(getStr("no"));
         buts[1].addActionListener(new ClickListener(NO,bp));
         buts[2] = new SanButton(getStr("cancel"));
         buts[2].addActionListener(new ClickListener(CANCEL,bp));

      } else if(buttons==OK_CANCEL_BOX) {
         buts[0] = new SanButton(getStr("ok"));
         buts[0].addActionListener(new ClickListener(OK,bp));
         buts[1] = new SanButton(getStr("cancel"));
         buts[1].addActionListener(new ClickListener(CANCEL,bp));
      } else if(buttons==OK_APPLY_CANCEL_BOX) {
         buts[0] = new SanButton(getStr("ok"));
         buts[0].addActionListener(new ClickListener(OK,bp));
         buts[1] = new SanButton(getStr("apply"));
         buts[1].addActionListener(new ClickListener(OK,bp));
         buts[2] = new SanButton(getStr("cancel"));
         buts[2].addActionListener(new ClickListener(CANCEL,bp));
      }

      return(buts);
   }

   /**
    * One button per label in array order; each ClickListener is given the label's index, so labels
    * {"Retry","Skip"} produce ids 0 and 1, and an empty label array gives an empty button array.
    */
   protected static SanButton[] createCustomButtons(String[] bLabels,
                                                    ButtonPushed bp) 
   {
      SanButton[] buts = new SanButton[bLabels.length];
      for(int i=0; i<buts.length; i++) {
         buts[i] = new SanButton(bLabels[i]);
         buts[i].addActionListener(new ClickListener(i,bp));
      } 
      return(buts);
   }

   /**
    * Same slot layout as the two-argument form; actLis is added after the ClickListener, and only
    * on the affirmative buttons.
    */
   protected static SanButton[] createButtons(int buttons,
                                              ButtonPushed bp, 
                                              ActionListener actLis) 
   {
      SanButton[] buts = new SanButton[3];

      if(buttons==OK_BOX) {
         buts[0] = new SanButton(getStr("ok"));
         buts[0].addActionListener(new ClickListener(OK,bp));
         buts[0].addActionListener(actLis);
      } else if(buttons==YES_NO_BOX) {
         buts[0] = new SanButton(getStr("yes"));
         buts[0].addActionListener(new ClickListener(YES,bp));
         buts[0].addActionListener(actLis);
         buts[1] = new SanButton(getStr("no"));
         buts[1].addActionListener(new ClickListener(NO,bp));
      } else if (buttons==YES_NO_CANCEL_BOX) {
         buts[0] = new SanButton(getStr("yes"));
         buts[0].addActionListener(new ClickListener(YES,bp));
         buts[0].addActionListener(actLis);
         buts[1] = new SanButton(getStr("no"));
         buts[1].addActionListener(new ClickListener(NO,bp));
         buts[2] = new SanButton(getStr("cancel"));
         buts[2].addActionListener(new ClickListener(CANCEL,bp));
      } else if(buttons==OK_CANCEL_BOX) {
         buts[0] = new SanButton(getStr("ok"));
         buts[0].addActionListener(new ClickListener(OK,bp));
         buts[0].addActionListener(actLis);
         buts[1] = new SanButton(getStr("cancel"));
         buts[1].addActionListener(new ClickListener(CANCEL,bp));
      } else if(buttons==OK_APPLY_CANCEL_BOX) {
         buts[0] = new SanButton(getStr("ok"));
         buts[0].addActionListener(new ClickListener(OK,bp));
         buts[0].addActionListener(actLis);
         buts[1] = new SanButton(getStr("apply"));
         buts[1].addActionListener(new ClickListener(OK,bp));
         buts[1].addActionListener(actLis);
         buts[2] = new SanButton(getStr("cancel"));
         buts[2].addActionListener(new ClickListener(CANCEL,bp));
      }

      return(buts);
   }

   /**
    * Unlike the fixed sets, actLis is added to every button here.
    */
   protected static SanButton[] createCustomButtons(String[] bLabels,
                                                    ButtonPushed bp,
                                                    ActionListener actLis) 
   {
      SanButton[] buts = new SanButton[bLabels.length];
      for(int i=0; i<buts.length; i++) {
         buts[i] = new SanButton(bLabels[i]);
         buts[i].addActionListener(new ClickListener(i,bp));
         buts[i].addActionListener(actLis);
      } 
      return(buts);
   }

   /**
    * Turns a String message into a read-only wrapped text panel; tabs become spaces and the result
    * is trimmed, e.g. "\tDisk failed \n" becomes " Disk failed \n" and then "Disk failed".
    */
   protected static JPanel getTextMessage(String m) {
      // tabs are replaced by spaces before display
      m = m.replace('\t',' ');

      JPanel pan = new JPanel(new BorderLayout());

      m = m.trim();
      HpTextArea htext =
        new HpTextArea(m);
      // 2-pixel top and bottom and 5-pixel side padding keeps the wrapped text off the panel
      // edges.
      htext.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 5, 2, 5));
      Font f = new Font("SansSerif", Font.BOLD, 12);
      htext.setFont(f);
      htext.setEditable(false);
      // Wrapping is on and happens at word boundaries, so long messages break between words rather
      // than widening the dialog.
      htext.setLineWrap(true);
      htext.setWrapStyleWord(true);
      // A null background makes the component use its parent's background, so the read-only text
      // blends into the dialog instead of looking like an input field.
      htext.setBackground(null);
      htext.sizeToFit(30);
      pan.add(htext,BorderLayout.CENTER);
      return(pan);
   }

   /**
    * Assembles the content for a fixed button set. useBorder adds a compound border: a 10 px
    * top/bottom and 8 px side empty margin around an etched line. message must be a String or a
    * Component; any other type fails the cast with ClassCastException.
    */
   protected static JPanel initDialog(Object message, 
                                      int buttons,
                                      ButtonPushed bp, 
                                      int iconType, 
                                      Icon customIcon,
                                      boolean useBorder) 
   {
      JLabel icon = getIcon(iconType, customIcon);
      JPanel outPanel = new JPanel(new BorderLayout());
      if(useBorder) {
         outPanel.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(10,8,10,8),
                            BorderFactory.createEtchedBorder()));
      }
      if (message instanceof String) {
         outPanel.add(getTextMessage((String)message), 
                      BorderLayout.CENTER);
      } else {
         // Adding without a constraint puts the Component in BorderLayout.CENTER, the same region
         // a String message gets.
         outPanel.add((Component)message);
      }

      // With no icon the WEST region stays empty and the message takes the full width.
      if(icon != null) {
         JPanel iconPanel = new JPanel();
         iconPanel.setBorder(BorderFactory.createEmptyBorder(0,3,0,3));
         iconPanel.add(icon);
         outPanel.add(iconPanel,BorderLayout.WEST);
      }

      JPanel buttonPanel = getButtonPanel(buttons,bp);
      outPanel.add(buttonPanel,BorderLayout.SOUTH);
      // These two calls link focus traversal in a loop, so keyboard focus moves from the content
      // to the buttons and back.
      buttonPanel.setNextFocusableComponent(outPanel);
      outPanel.setNextFocusableComponent(buttonPanel);
      return(outPanel);
   }

   /**
    * Same assembly as the fixed-set form; only the button panel differs, built from labels by
    * getCustomButtonPanel.
    */
   protected static JPanel initDialog(Object message,
                                      String[] bLabels,
                                      ButtonPushed bp, 
                                      int iconType, 
                                      Icon customIcon,
                                      boolean useBorder) 
   {
      JLabel icon = getIcon(iconType, customIcon);
      JPanel outPanel = new JPanel(new BorderLayout());
      if(useBorder) {
         outPanel.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(10,8,10,8),
                            BorderFactory.createEtchedBorder()));
      }
      if (message instanceof String) {
         outPanel.add(getTextMessage((String)message), 
                      BorderLayout.CENTER);
      } else {
         outPanel.add((Component)message);
      }

      if(icon != null) {
         JPanel iconPanel = new JPanel();
         iconPanel.setBorder(BorderFactory.createEmptyBorder(0,3,0,3));
         iconPanel.add(icon);
         outPanel.add(iconPanel,BorderLayout.WEST);
      }

      JPanel buttonPanel = getCustomButtonPanel(bLabels,bp);
      outPanel.add(buttonPanel,BorderLayout.SOUTH);
      buttonPanel.setNextFocusableComponent(outPanel);
      outPanel.setNextFocusableComponent(buttonPanel);
      return(outPanel);
   }

   /**
    * Same assembly as the fixed-set form, passing actLis on to getButtonPanel.
    */
   protected static JPanel initDialog(Object message, 
                                      int buttons,
                                      ButtonPushed bp, 
                                      int iconType, 
                                      Icon customIcon,
                                      boolean useBorder,
                                      ActionListener actLis)
   {
      JLabel icon = getIcon(iconType, customIcon);
      JPanel outPanel = new JPanel(new BorderLayout());
      if(useBorder) {
         outPanel.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(10,8,10,8),
                            BorderFactory.createEtchedBorder()));
      }
      if (message instanceof String) {
         outPanel.add(getTextMessage((String)message), 
                      BorderLayout.CENTER);
      } else {
         outPanel.add((Component)message);
      }

      if(icon != null) {
         JPanel iconPanel = new JPanel();
         iconPanel.setBorder(BorderFactory.createEmptyBorder(0,3,0,3));
         iconPanel.add(icon);
         outPanel.add(iconPanel,BorderLayout.WEST);
      }

      JPanel buttonPanel = getButtonPanel(buttons,bp,actLis);
      outPanel.add(buttonPanel,BorderLayout.SOUTH);
      buttonPanel.setNextFocusableComponent(outPanel);
      outPanel.setNextFocusableComponent(buttonPanel);
      return(outPanel);
   }

   /**
    * Same assembly with custom labels, passing actLis on to getCustomButtonPanel.
    */
   protected static JPanel initDialog(Object message,
                                      String[] bLabels,
                                      ButtonPushed bp, 
                                      int iconType, 
                                      Icon customIcon,
                                      boolean useBorder,
                                      ActionListener actLis)
   {
      JLabel icon = getIcon(iconType, customIcon);
      JPanel outPanel = new JPanel(new BorderLayout());
      if(useBorder) {
         outPanel.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(10,8,10,8),
                            BorderFactory.createEtchedBorder()));
      }
      if (message instanceof String) {
         outPanel.add(getTextMessage((String)message), 
                      BorderLayout.CENTER);
      } else {
         outPanel.add((Component)message);
      }

      if(icon != null) {
         JPanel iconPanel = new JPanel();
         iconPanel.setBorder(BorderFactory.createEmptyBorder(0,3,0,3));
         iconPanel.add(icon);
         outPanel.add(iconPanel,BorderLayout.WEST);
      }

      JPanel buttonPanel = getCustomButtonPanel(bLabels,bp,actLis);
      outPanel.add(buttonPanel,BorderLayout.SOUTH);
      buttonPanel.setNextFocusableComponent(outPanel);
      outPanel.setNextFocusableComponent(buttonPanel);
      return(outPanel);
   }

   /**
    * Lays out custom buttons by count: one button goes to the centred single-button box, two or
    * three go to the fixed getBox overloads, and four or more go to the array form.
    */
   private static JPanel getCustomButtonPanel(String[] strs, ButtonPushed bp) {
      SanButton[] buttons = createCustomButtons(strs,bp);
      // Every case uses button 0, so it is sized once before the switch; the array form of getBox
      // sizes all buttons again itself.
      buttons[0].sizeToFit();
      switch(buttons.length){
         case 2:
            buttons[1].sizeToFit();
            return(getBox(buttons[0],buttons[1]));
         case 3:
            buttons[1].sizeToFit();
            buttons[2].sizeToFit();
            return(getBox(buttons[0],buttons[1],buttons[2]));
         case 1:
            return(getBox(buttons[0]));
         default:
            return(getBox(buttons));
      }
   }

   /**
    * Picks the layout by set code rather than array length, because createButtons always returns
    * three slots; e.g. YES_NO_BOX sizes slots 0 and 1 and never reads the null slot 2.
    */
   protected static JPanel getButtonPanel(int buttons, ButtonPushed bp) {
      SanButton[] sanButtons = createButtons(buttons,bp);
      sanButtons[0].sizeToFit();
      switch(buttons){
         case YES_NO_BOX:
         case OK_CANCEL_BOX:
            sanButtons[1].sizeToFit();
            return(getBox(sanButtons[0],sanButtons[1]));
         case YES_NO_CANCEL_BOX:
         case OK_APPLY_CANCEL_BOX:
            sanButtons[1].sizeToFit();
            sanButtons[2].sizeToFit();
            return(getBox(sanButtons[0],sanButtons[1],sanButtons[2]));
         // OK_BOX lands here and gets the single centred button box.
         default:
            return(getBox(sanButtons[0]));
      }
   }

   /**
    * Listener form of getCustomButtonPanel; the layout choice by count is identical.
    */
   private static JPanel getCustomButtonPanel(String[] strs, 
                                              ButtonPushed bp,
                                              ActionListener actLis)
   {
      SanButton[] buttons = createCustomButtons(strs,bp,actLis);
      buttons[0].sizeToFit();
      switch(buttons.length){
         case 2:
            buttons[1].sizeToFit();
            return(getBox(buttons[0],buttons[1]));
         case 3:
            buttons[1].sizeToFit();
            buttons[2].sizeToFit();
            return(getBox(buttons[0],buttons[1],buttons[2]));
         case 1:
            return(getBox(buttons[0]));
         default:
            return(getBox(buttons));
      }
   }

   /**
    * Listener form of getButtonPanel, with the same slots chosen per set code.
    */
   protected static JPanel getButtonPanel(int buttons, 
                                          ButtonPushed bp, 
                                          ActionListener actLis) 
   {
      SanButton[] sanButtons = createButtons(buttons,bp,actLis);
      sanButtons[0].sizeToFit();
      switch(buttons){
         case YES_NO_BOX:
         case OK_CANCEL_BOX:
            sanButtons[1].sizeToFit();
            return(getBox(sanButtons[0],sanButtons[1]));
         case YES_NO_CANCEL_BOX:
         case OK_APPLY_CANCEL_BOX:
            sanButtons[1].sizeToFit();
            sanButtons[2].sizeToFit();
            return(getBox(sanButtons[0],sanButtons[1],sanButtons[2]));
         default:
            return(getBox(sanButtons[0]));
      }
   }

   /**
    * A one-row GridLayout gives both cells the width of the wider button, with a 20 px gap between
    * them. It is wrapped in a GridBagLayout panel with fill NONE so it keeps its preferred size,
    * with insets of 2 px top, left and bottom and 5 px right.
    */
   protected static JPanel getBox(SanButton btn1, SanButton btn2) {
      JPanel inPanel = new JPanel(new GridLayout(1,2,20,10));
      inPanel.add(btn1);
      inPanel.add(btn2);
      JPanel outPanel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints(0,0,1,1,0.0,0.0,
                                                    GridBagConstraints.EAST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(2,2,2,5),
                                                    0,0);
      outPanel.add(inPanel,c);
      return(outPanel);
   }

   /**
    * Three-button form with the same 20 px gap, wrapper panel and insets as the two-button form.
    */
   protected static JPanel getBox(SanButton btn1, 
                                  SanButton btn2, 
                                  SanButton btn3) 
   {
      JPanel inPanel = new JPanel(new GridLayout(1,3,20,10));
      inPanel.add(btn1);
      inPanel.add(btn2);
      inPanel.add(btn3);
      JPanel outPanel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints(0,0,1,1,0.0,0.0,
                                                    GridBagConstraints.EAST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(2,2,2,5),
                                                    0,0);
      outPanel.add(inPanel,c);
      return(outPanel);
   }

   /**
    * The column count comes from btns.length, e.g. four buttons give a 1x4 grid; each button is
    * sized here as it is added.
    */
   protected static JPanel getBox(SanButton[] btns) {
      JPanel inPanel = new JPanel(new GridLayout(1,btns.length,20,10));
      for(int i=0; i<btns.length; i++) {
         btns[i].sizeToFit();
         inPanel.add(btns[i]);
      }
      JPanel outPanel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints(0,0,1,1,0.0,0.0,
                                                    GridBagConstraints.EAST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(2,2,2,5),
                                                    0,0);
      outPanel.add(inPanel,c);
      return(outPanel);
   }

   /**
    * Places one button in the middle of five equal columns, with empty labels in columns 0, 1, 3
    * and 4. This centres it and gives it one fifth of the row's width.
    */
   protected static JPanel getBox(SanButton btn1) {
      JPanel inPanel = new JPanel(new GridLayout(1,5));
      inPanel.add(new JLabel(""));
      inPanel.add(new JLabel(""));
      inPanel.add(btn1);
      inPanel.add(new JLabel(""));
      inPanel.add(new JLabel(""));
      // Padding of 8 px top, 10 px on each side and 5 px bottom.
      inPanel.setBorder(BorderFactory.createEmptyBorder(8,10,5,10));
      return(inPanel);
   }

   /**
    * Looks up a localized label in rb; the keys used in this class are ok, yes, no, cancel and
    * apply.
    */
   private static String getStr(String key) {
      return(rb.getStr(key));
   }

   /**
    * Stand-alone demo: a small frame with three buttons, each opening a dialog with a different
    * button set and icon and printing the id it returned.
    */
   public static void main(String[] args) {
      // Failure to set the system look and feel is ignored, so the default look and feel stays.
      try {UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());}
      catch (Exception e) {;}

      JButton yesButton = new JButton("Yes/No Test");
      JButton okButton = new JButton("OK Test");
      JButton cancelBtn = new JButton("Ok/Cancel Test");

      final JFrame f = new JFrame();
      f.getContentPane().setLayout(new FlowLayout());
      f.getContentPane().add(yesButton);
      f.getContentPane().add(okButton);
      f.getContentPane().add(cancelBtn);

      yesButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            String myString = "Press Yes or No to continue.";
            int val = createHpDialog(f,
                                             myString,
                                             "BoxTitle",
                                             YES_NO_BOX,
                                             QUESTION,
                                             null,
                                             true);
            // NONE means the dialog was closed without a click; any id outside the set's own
            // buttons falls to the last branch.
            if(val == YES){
               System.out.println("User pressed yes");
            } else if(val == NO){
               System.out.println("User pressed no");
            } else if(val == NONE){
               System.out.println("User made no choice (closed box)");
            } else {
               System.out.println("Box broken");
            }
         }
      });
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            String myString = "Press ok to continue.";
            // OK_BOX can only return OK or NONE, so those are the only expected branches.
            int val = createHpDialog(f,
                                             myString,
                                             "BoxTitle",
                                             OK_BOX,
                                             INFORMATIONAL,
                                             null,
                                             true);
            if(val == OK){
               System.out.println("User pressed OK");
            } else if(val == NONE){
               System.out.println("User made no choice (closed box)");
            } else {
               System.out.println("Box broken");
            }
         }
      });
      cancelBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            String myString = "Press OK or Cancel to continue.";
            // OK_CANCEL_BOX shows a warning icon and can return OK, CANCEL or NONE.
            int val = createHpDialog(f,
                                             myString,
                                             "BoxTitle",
                                             OK_CANCEL_BOX,
                                             WARNING,
                                             null,
                                             true);
            if(val == OK){
               System.out.println("User pressed OK");
            } else if(val == CANCEL){
               System.out.println("User pressed Cancel");
            } else if(val == NONE){
               System.out.println("User made no choice (closed box)");
            } else {
               System.out.println("Box broken");
            }
         }
      });

      // Centres the frame, e.g. on a 1920x1080 screen xloc = (1920-200)/2 = 860 and yloc =
      // (1080-100)/2 = 490.
      Toolkit t = Toolkit.getDefaultToolkit();

      int width = 200;
      int height = 100;

      int xloc = (t.getScreenSize().width - width)/2;
      int yloc = (t.getScreenSize().height - height)/2;

      f.setBounds(xloc,yloc,width,height);

      f.setTitle("HpDialog");
      f.setVisible(true);
      // DISPOSE_ON_CLOSE disposes the frame, which fires windowClosed, and the listener then ends
      // the JVM with System.exit(0).
      f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      f.addWindowListener(new WindowAdapter() {
         public void windowClosed(WindowEvent e) {
            System.exit(0);
         }
      });
   }
}
