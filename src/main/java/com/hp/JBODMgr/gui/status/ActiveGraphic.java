/*
 * Works out which clickable components appear on a front or rear picture of an enclosure and
 * creates a radio button for each. The constructor picks the front or back picture. layoutButtons
 * then places the picture and fills parallel locations and names arrays through setupBackComp,
 * adding one entry per drive slot or component that passes a status check. Callers then read
 * getNumButtons and call getButton for each index. getButton builds an AnimateButton whose icon
 * depends on the component's kind and current condition, and adds it to the stored button group.
 * Kind, tooltip and colour all come from the name's first letter and its trailing number.
 */
package com.hp.JBODMgr.gui.status;

import com.hp.HpPanDev.JBODObj.IDiagnosticPage2;
import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.JBODMgr.gui.common.JBODUtilities;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.common.NoEnterRadioButton;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ActiveGraphic
{
    /**
     * Length of the name and offset tables used for the rear picture.
     */
    public static final int NUM_BACK_COMP = 10;
    /**
     * AG_FRONT and AG_BACK are the values callers pass to the constructor. Any value other than
     * AG_FRONT selects the back picture.
     */
    public static final int AG_FRONT      = 7;
    public static final int AG_BACK       = 23;
    /**
     * Codes kept in which; the constructor always sets one of these two.
     */
    public static final int ENCLOSURE_FRONT = 1;
    public static final int ENCLOSURE_BACK  = 2;

    private int which;
    private ImageIcon backGroundImage;
    /**
     * Number of filled entries in locations and names. Each layoutButtons call resets it, and it
     * bounds the indexes getButton accepts.
     */
    private int numButtons;
    private IJBODObj gdo;
    private String enclName;
    private JLabel backGroundLabel;
    private Dimension backGroundSize;
    private Point backGroundLocation;
    private ButtonGroup bGroup;
    private String enclosureName;
    private String initialSelection;
    /**
     * Parallel arrays sized for the most components the picture can have; only the first
     * numButtons entries are set.
     */
    private Point[] locations;
    private String[] names;

    private static Message rb = new Message( "com.hp.JBODMgr.gui.status.status");

    /**
     * Keeps the enclosure object for later status reads and chooses the picture. The size stays a
     * 2-by-2 placeholder until layoutButtons measures the icon.
     */
    public ActiveGraphic( int frontBack, IJBODObj jdo)
    {
        gdo = jdo;
        which = 0;
        numButtons = 0;
        backGroundLabel = null;
        backGroundImage = null;
        backGroundSize = new Dimension( 2, 2);
        backGroundLocation = new Point( 0, 0);

        if ( frontBack == AG_FRONT)
        {
            which = ENCLOSURE_FRONT;
            backGroundImage = JBODIcons.getCompIcon( JBODIcons.FRONT);
        }
        else
        {
            which = ENCLOSURE_BACK;
            backGroundImage = JBODIcons.getCompIcon( JBODIcons.BACK);
        }
    }


    /**
     * Places the picture at graphicLocation and records each shown component in absolute
     * coordinates, that is the picture origin plus an offset. selection is kept so getButton can
     * preselect the component with that name, and bg is kept so each created button joins it. A
     * repeated call rebuilds the arrays and the count from scratch.
     */
    public void layoutButtons( Point graphicLocation, ButtonGroup bg, String selection)
    {
        int numberDisks;
        Point iconLoc;
        int xOffset=0, yOffset=0, driveOffset=0;
        initialSelection = selection;
        bGroup = bg;
        numButtons = 0;

        backGroundLabel = null;
        // The size is taken from the icon, so the label matches the image exactly.
        backGroundSize = new Dimension( backGroundImage.getIconWidth(),
                                        backGroundImage.getIconHeight());
        backGroundLocation = graphicLocation;

        backGroundLabel = new JLabel( backGroundImage);
        backGroundLabel.setSize( backGroundSize);
        backGroundLabel.setLocation( backGroundLocation);

        if (which == 0)
        {
            return;
        }

        iconLoc = new Point( backGroundLocation);

        switch( which)
        {
        case ENCLOSURE_FRONT:
            // Slot count and spacing depend on the device type constant. In the default case the
            // first slot sits 16,11 from the picture corner and each next slot 27 pixels further
            // right, so slot 3 lands at x + 70.
            switch( JBODIcons.DEVICE)
            {
            case JBODIcons.SUNDANCE:
            case JBODIcons.APEX:
                numberDisks=15;
                xOffset = 15;
                yOffset = 11;
                driveOffset = 18;
                break;
            case JBODIcons.SMUGGLER:
                numberDisks=14;
                xOffset = 33;
                yOffset = 11;
                driveOffset = 18;
                break;
            default:
                numberDisks=10;
                xOffset = 16;
                yOffset = 11;
                driveOffset = 27;
            }


            // One entry per slot is reserved even though skipped slots leave entries unused.
            locations = new Point[numberDisks];
            names     = new String[numberDisks];

            iconLoc = new Point( backGroundLocation);
            iconLoc.x += xOffset;
            iconLoc.y += yOffset;

            int driveStatus;

            // Slots are numbered from 1, and that number both selects the drive status and forms
            // the name; for example, slot 4 becomes "d4".
            for (int x=1; x<=numberDisks; x++)
            {
                // A slot whose status cannot be read is skipped like an empty one
                try
                {
                    driveStatus = gdo.getDiagnosticPage2().getDrivePage2().getStatusCode( x);
                }
                catch (Exception e)
                {
                    driveStatus = 0;
                }

                // Skip drive slots with status 5 or 0
                if (( driveStatus != 5) &&
                    ( driveStatus != 0))
                {
                    setupBackComp( "d" + Integer.toString( x), iconLoc);
                }

                // The position advances for every slot, shown or skipped, so each drive keeps its
                // fixed place on the picture.
                iconLoc.x += driveOffset;
            }
            break;

        case ENCLOSURE_BACK:
            locations = new Point[NUM_BACK_COMP];
            names     = new String[NUM_BACK_COMP];

            int dx, dy;
            // offsets, compNames and the two arrays share one index, so entry c of each describes
            // the same component and both tables must stay in the same order.
            Point[] offsets = getOffsets();
            String[] compNames = getNames();

            dx = iconLoc.x;
            dy = iconLoc.y;

            try
            {
                // The diagnostic page is read once and shared by all ten condition checks. If it
                // cannot be read, no rear component is recorded and only the picture remains.
                IDiagnosticPage2 dp2 = gdo.getDiagnosticPage2();

                for( int c = 0; c < NUM_BACK_COMP; c++)
                {
                    // A component whose condition cannot be read is left out; the others still show
                    try
                    {
                        // Only condition 5 is left out here; any other value, including one
                        // outside 1 to 4, gets a button.
                        if ( JBODUtilities.getCondition( compNames[ c], dp2) != 5)
                        {
                            setupBackComp( compNames[ c], new Point( dx + offsets[ c].x, dy + offsets[ c].y));
                        }
                    }
                    catch( Exception e)
                    {
                    }
                }
            }
            catch( Exception e)
            {
            }
            break;
        }

    }


    /**
     * Returns each component's offset from the picture's top-left corner, with one table per
     * device type, in the same order as getNames. For example, in the default table the first
     * controller sits 140 right and 9 down.
     */
    private Point[] getOffsets()
    {
        switch( JBODIcons.DEVICE)
        {
        case JBODIcons.SUNDANCE:
            return new Point[]
            {
                new Point( 47, 10),// CTRL 1
                new Point(187, 10),// CTRL 2
                new Point( 17, 10),// PORT 1
                new Point( 86, 10),// PORT 2
                new Point(157, 10),// PORT 3
                new Point(226, 10),// PORT 4
                new Point(  7, 40),// PWR 1
                new Point(147, 40),// PWR 2
                new Point(108, 40),// FAN 1
                new Point(248, 40),// FAN 2
            };

        case JBODIcons.SMUGGLER:
        case JBODIcons.APEX:
            return new Point[]
            {
                new Point( 58, 9),// CTRL 1
                new Point(198, 9),// CTRL 2
                new Point( 14,11),// PORT 1
                new Point(101,11),// PORT 2
                new Point(154,11),// PORT 3
                new Point(241,11),// PORT 4
                new Point( 82,34),// PWR 1
                new Point(222,34),// PWR 2
                new Point( 30,34),// FAN 1
                new Point(170,34),// FAN 2
            };


        default:
            return new Point[]
            {
                new Point(140,  9),//  CTRL 1
                new Point(146, 66),//  CTRL 2
                new Point(105,  9),//  PORT 1
                new Point(173,  9),//  PORT 2
                new Point(173, 66),//  PORT 3
                new Point(105, 66),//  PORT 4
                new Point(209,  5),//  PWR 1
                new Point( 15,  5),//  PWR 2
                new Point( 91, 26),//  FAN 1
                new Point( 91, 45)//  FAN 2
            };
        }
    }


    /**
     * Fixed component names. The first letter selects the kind, icon and tooltip key in the
     * methods below, and the rest is the number passed into the tooltip.
     */
    private String[] getNames()
    {
        return new String[]
        {
           "c1",
           "c2",
           "j1",
           "j2",
           "j3",
           "j4",
           "p1",
           "p2",
           "f1",
           "f2"
        };
    }


    /**
     * Returns null for indexes outside 0 to numButtons-1, so callers loop up to getNumButtons.
     * layoutButtons must run first, since it sets the names, selection and group. Each call
     * creates a new button and adds it to the group, so asking twice for one index puts two
     * buttons in it.
     */
    public NoEnterRadioButton getButton( int i)
    {
        if (( i >= 0) && (i < numButtons))
        {
            boolean initialState = false;

            // The selection given to layoutButtons must not be null, because equals is called on
            // it.
            if ( initialSelection.equals( names[ i]))
            {
                initialState = true;
            }

            AnimateButton jb = new AnimateButton(
                    JBODIcons.getAnimateButton(
                        getComponentType( names[ i]),
                        getComponentColor( names[ i])
                    ),
                    initialState
                );

            jb.setLocation( locations[ i]);
            jb.setActionCommand( names[ i]);
            jb.setToolTipText( getComponentName( names[ i]));

            bGroup.add( jb);
            return jb;
        }

        return null;
    }


    /**
     * Any name not starting with c, j, p or f, such as the drive names "d1" to "d15", is treated
     * as a drive.
     */
    private int getComponentType( String cname)
    {
        if ( cname.startsWith( "c"))
        {
            return JBODIcons.CTRL;
        }
        else if ( cname.startsWith( "j"))
        {
            return JBODIcons.PORT;
        }
        else if ( cname.startsWith( "p"))
        {
            return JBODIcons.PWR;
        }
        else if ( cname.startsWith( "f"))
        {
            return JBODIcons.FAN;
        }
        else
        {
            return JBODIcons.DRIVE;
        }
    }


    /**
     * Builds tooltip text from a message key chosen by kind, with the part of the name after its
     * first letter passed in; for example, "j3" looks up portcomp with "3".
     */
    private String getComponentName( String cname)
    {
        if ( cname.startsWith( "c"))
        {
            return getStr( "ctrlcomp", cname.substring( 1));
        }
        else if ( cname.startsWith( "j"))
        {
            return getStr( "portcomp", cname.substring( 1));
        }
        else if ( cname.startsWith( "p"))
        {
            return getStr( "pwrcomp", cname.substring( 1));
        }
        else if ( cname.startsWith( "f"))
        {
            return getStr( "fancomp", cname.substring( 1));
        }
        else
        {
            return getStr( "drivecomp", cname.substring( 1));
        }
    }


    /**
     * Maps the condition read from the diagnostic page to a status colour: 1 gives green, 2 or 4
     * red, 3 yellow, and any other value or a failed read blue. The page is read again for each
     * button.
     */
    private int getComponentColor( String device)
    {
        int stat;

        try
        {
            stat = JBODUtilities.getCondition( device, gdo.getDiagnosticPage2());
        }
        catch( Exception e)
        {
            return JBODIcons.STAT_BLUE;
        }

        switch( stat)
        {
        case 1:
            return JBODIcons.STAT_GREEN;

        case 2:
        case 4:
            return JBODIcons.STAT_RED;

        case 3:
            return JBODIcons.STAT_YELLOW;

        default:
            return JBODIcons.STAT_BLUE;
        }
     }


    public JLabel getBackGroundLabel()
    {
        return backGroundLabel;
    }


    public int getNumButtons()
    {
        return numButtons;
    }


    public Dimension getBackGroundSize()
    {
        return backGroundSize;
    }


    /**
     * Always the front picture's size, whichever side this instance shows.
     */
    public Dimension getMaxSize()
    {
        return new Dimension( JBODIcons.getCompIcon(JBODIcons.FRONT).getIconWidth(),
                              JBODIcons.getCompIcon(JBODIcons.FRONT).getIconHeight());
    }


    /**
     * Appends one entry at index numButtons. The arrays never overflow, because each slot or
     * component adds at most one entry.
     */
    private void setupBackComp( String cName, Point iconLoc)
    {
        locations[ numButtons] = new Point( iconLoc);
        names[ numButtons] = cName;
        numButtons++;
    }

    private String getStr( String key, String val)
    {
        return rb.getStr( key, val);
    }
}
