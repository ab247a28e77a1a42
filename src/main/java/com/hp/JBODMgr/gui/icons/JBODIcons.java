/*
 * Central static store of the GUI's colors, fonts and images, with font families and image
 * resource paths looked up by key in a message bundle. Generic status animations and the
 * miscellaneous icons load when the class initializes. The device pictures and animated component
 * buttons load only when initialize() is called with a device type, so getCompIcon and
 * getAnimateButton depend on that call having run first. Each image group is an array addressed by
 * the index constants declared here, and the loaders build those arrays by trying numbered keys
 * until one fails.
 */
package com.hp.JBODMgr.gui.icons;

import com.hp.JBODMgr.gui.common.JBODUtilities;
import com.hp.JBODMgr.gui.common.Message;

import java.awt.Color;
import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;

public class JBODIcons {

    /**
     * Declared before every static initializer that calls getStr, since static fields initialize
     * in textual order and messages would still be null otherwise.
     */
    private static Message messages =
        new Message ("com.hp.JBODMgr.gui.icons.icons");

    public static final Color darkBlue = new Color(0,41,102);
    public static final Color mediumBlue = new Color(0,102,153);
    public static final Color lightBlue = new Color(0,128,255);
    public static final Color black = Color.black;
    public static final Color veryLightBlue = new Color(220,255,255);
    public static final Color veryLightYellow = new Color(255,255,220);
    public static final Color veryLightGray = new Color(210,210,210);
    public static final Color identBackColor = Color.white;
    public static final Color txtBackColor = Color.white;
    public static final Color statusBackColor = Color.white;
    public static final Color tableBackColor = Color.lightGray;
    public static final Color selectedColor = Color.white;
    public static final Color unSelectedColor = Color.black;

    /**
     * Each font takes its family name from the bundle, while style and size stay fixed here.
     */
    public static final Font sanButtonFont = new Font (getStr("sanbutton"),
							 Font.BOLD, 12);
    public static final Font identLabelFont = new Font (getStr("identlabel"),
							 Font.BOLD, 14);
    public static final Font identDataFont = new Font (getStr("identdata"),
							 Font.PLAIN, 12);
    public static final Font statusLabelFont = new Font (getStr("statuslabel"),
							 Font.BOLD, 14);
    public static final Font statusDataFont = new Font (getStr("statusdata"),
							 Font.PLAIN, 14);
    public static final Font txtLabelFont = new Font (getStr("txtlabel"),
							 Font.BOLD, 11);
    public static final Font txtDataFont = new Font (getStr("txtdata"),
							 Font.PLAIN, 11);
    public static final Font boldTitle = new Font (getStr("titlefont"),
						   Font.BOLD, 12);
    public static final Font tableHeaderFont = new Font (getStr("tableheader"),
						   Font.BOLD, 12);

    /**
     * Color indexes for the second level of animateButtons, used by suAnimateButtonColors.
     */
    public static final int STAT_RED = 0;
    public static final int STAT_GREEN = STAT_RED + 1;
    public static final int STAT_YELLOW = STAT_GREEN + 1;
    public static final int STAT_BLUE = STAT_YELLOW + 1;

    /**
     * Equals 5 (STAT_BLUE is 3), one slot for each miscellaneous icon index from 0 through
     * HELP_ICON (4).
     */
    private static final int NUM_MISC_ICONS = STAT_BLUE + 2;
    public static final int HP_LOGO = 0;
    public static final int HP_ICON = HP_LOGO + 1;
    public static final int SPLASH = HP_ICON + 1;
    public static final int DISK = SPLASH + 1;
    public static final int HELP_ICON = DISK + 1;

    /**
     * Matches the seven animation indexes INFORMATION (0) through IDENTIFY (6) used in
     * animateIcon.
     */
    private static final int NUM_MISC_ANIMATE_ICONS = 7;
    public static final int INFORMATION = 0;
    public static final int NORMAL = INFORMATION + 1;
    public static final int WARNING = NORMAL + 1;
    public static final int CRITICAL = WARNING + 1;
    public static final int UNKNOWN = CRITICAL + 1;
    public static final int FAILED = UNKNOWN + 1;
    public static final int IDENTIFY = FAILED + 1;

    /**
     * Size and indexes of compIcons.
     */
    private static final int NUM_JBOD_ICONS = 3;
    public static final int PICTURE = 0;
    public static final int FRONT = PICTURE + 1;
    public static final int BACK = FRONT + 1;

    /**
     * Size and indexes of the first level of animateButtons.
     */
    private static final int NUM_JBOD_ANIMATE_ICONS = 5;
    public static final int DRIVE = 0;
    public static final int CTRL = DRIVE + 1;
    public static final int PORT = CTRL + 1;
    public static final int FAN = PORT + 1;
    public static final int PWR = FAN + 1;

    /**
     * Set by initialize to the type passed in; the constants after it are the types initialize
     * tells apart.
     */
    public static int DEVICE;
    public static final int TRANSFORMER = 0;
    public static final int SUNDANCE = TRANSFORMER + 1;
    public static final int SMUGGLER = SUNDANCE + 1;
    public static final int APEX = SMUGGLER + 1;

    /**
     * Loaded during class initialization; compIcons and animateButtons stay null until initialize
     * runs.
     */
    private static ImageIcon animateIcon[][] = suAnimateGeneric(); 
    private static ImageIcon icon[] = suIcon(); 
    private static ImageIcon compIcons[] = null;
    private static ImageIcon animateButtons[][][] = null;

    public static void initialize(int JBODType){
	DEVICE = JBODType;
	String DEVICE_STRING;
	// The prefix starts every device resource key; TRANSFORMER and any unrecognised value fall to
	// the default "x".
	switch(JBODType){
	    case (SUNDANCE) : DEVICE_STRING = "s";
	    		      break;
	    case (SMUGGLER) : DEVICE_STRING = "smug_";
			      break;
	    case (APEX)     : DEVICE_STRING = "apex_";
	    		      break;
	    default         : DEVICE_STRING = "x";
	    		      break;
	}			

	compIcons = suJBODIcon(DEVICE_STRING);
	animateButtons = suAnimateButtons(DEVICE_STRING);
    }

    /**
     * Builds one animation from keys genericType followed by 0 to 9, stopping at the first key
     * whose lookup throws; if identify0 to identify3 load and identify4 throws, the result holds
     * four frames. The exact-size copy lets callers use length as the frame count, as
     * DiskTableModel does when wrapping its frame index.
     */
    private static ImageIcon[] suAnimateGeneric(String genericType) {
        /* Load up the generic icons */
        int count = 0;
        boolean failed;
        ImageIcon temp[] = new ImageIcon[10];
        URL resourceUrl = null;
        for (int i = 0;i<10;i++) {
            failed = false;
            try {
                resourceUrl =
                    JBODIcons.class.getResource(
                        getStr(genericType + i));
            } catch (Exception e) {
                failed = true;
            }
            // Leaves the loop so no later key is tried after the first failure.
            if (failed) break;
            temp[i] = new ImageIcon(resourceUrl);
            count++;
        }

        ImageIcon result[] = new ImageIcon[count];
        for (int i = 0;i<count;i++) {
            result[i] = temp[i];
        }
        return result;
    }

    /**
     * Fills each slot at its index constant, so getAnimateIcon(IDENTIFY) returns the identify
     * frames.
     */
    private static ImageIcon[][] suAnimateGeneric() {
        ImageIcon result[][] = new ImageIcon[NUM_MISC_ANIMATE_ICONS][];
        result[INFORMATION]  = suAnimateGeneric("information");
        result[NORMAL]       = suAnimateGeneric("normal");
        result[WARNING]      = suAnimateGeneric("warning");
        result[CRITICAL]     = suAnimateGeneric("critical");
        result[UNKNOWN]      = suAnimateGeneric("unknown");
        result[FAILED]       = suAnimateGeneric("failed");
        result[IDENTIFY]     = suAnimateGeneric("identify");
        return result;
    }

    /**
     * Returns the stored array itself for any index 0 to 6.
     */
    public static ImageIcon[] getAnimateIcon(int i) {
        return animateIcon[i];
    }

    private static ImageIcon[] suIcon() {
        /* Load up the generic icons */
        ImageIcon result[] = new ImageIcon[NUM_MISC_ICONS];

        // Unlike the animation loaders, nothing here catches an exception from a lookup, so one
        // would propagate out of class initialization.
        result[HP_LOGO] =
            new ImageIcon( JBODIcons.class.getResource(getStr("hplogo")));

        result[HP_ICON] =
            new ImageIcon( JBODIcons.class.getResource(getStr("hpicon")));

        result[SPLASH] =
            new ImageIcon( JBODIcons.class.getResource(getStr("splash")));

        result[DISK] =
            new ImageIcon( JBODIcons.class.getResource(getStr("disk")));

        result[HELP_ICON] =
            new ImageIcon( JBODIcons.class.getResource(getStr("helpicon")));

        return result;
    }

    public static ImageIcon getIcon(int i) {
        return icon[i];
    }

    /**
     * Loads the picture, front and back views from keys starting with the device prefix, such as
     * "smug_front" for SMUGGLER.
     */
    private static ImageIcon[] suJBODIcon(String type) {
        ImageIcon result[] = new ImageIcon[NUM_JBOD_ICONS];
        result[PICTURE] =
            new ImageIcon( JBODIcons.class.getResource(
                getStr(type+"picture")));
        result[FRONT] =
            new ImageIcon( JBODIcons.class.getResource(
                getStr(type+"front")));
        result[BACK] =
            new ImageIcon( JBODIcons.class.getResource(
                getStr(type+"back")));
        return result;
    }

    /**
     * compIcons is null until initialize has run.
     */
    public static ImageIcon getCompIcon(int i) {
        return compIcons[i];
    }

    /**
     * Slots 0 and 1 hold the compType+"_N" and compType+"_S" images for every color; frames from
     * slot 2 come from keys compType+color+1 up to 9. With prefix xdrive and color _R, if
     * xdrive_R1 to xdrive_R3 load and xdrive_R4 throws, count ends at 5 and the result is _N, _S,
     * R1, R2, R3.
     */
    private static ImageIcon[] suAnimateButtons(
                                           String compType,
                                           String color) {
        /* Load up the device animations */
        int count = 2;
        ImageIcon temp[] = new ImageIcon[12];
        URL resourceUrl = null;
        for (int i = 1;i<10;i++) {
            boolean failed = false;
            try {
                resourceUrl =
                    JBODIcons.class.getResource(
                        getStr(compType+color+i));
            } catch (Exception e) {
                failed = true;
            }
            if (failed) break;
            // Frame i goes to slot i+1, so temp slots 0 and 1 stay empty and the copy below takes
            // slots 2 onward.
            temp[i+1] = new ImageIcon(resourceUrl);
            count = i+2;
        }
        ImageIcon result[] = new ImageIcon[count]; 

        result[0] = new ImageIcon( JBODIcons.class.getResource(
            getStr(compType+"_N")));
        
        result[1] = new ImageIcon( JBODIcons.class.getResource(
            getStr(compType+"_S")));
        
        for (int i = 2;i<count;i++) {
            result[i] = temp[i];
        }
        return result;
    }

    /**
     * One button animation per status color, indexed by the STAT_ constants.
     */
    private static ImageIcon[][] suAnimateButtonColors(String compType) {
        ImageIcon result[][] = new ImageIcon[4][];
        result[STAT_RED] = suAnimateButtons(compType,"_R");
        result[STAT_GREEN] = suAnimateButtons(compType,"_G");
        result[STAT_YELLOW] = suAnimateButtons(compType,"_Y");
        result[STAT_BLUE] = suAnimateButtons(compType,"_B");
        return result;
    }

    /**
     * Keys join the device prefix and component name, such as "apex_drive" for APEX, before
     * suAnimateButtons adds the color and frame suffixes.
     */
    private static ImageIcon[][][] suAnimateButtons(String type) {
        ImageIcon result[][][] = new ImageIcon[NUM_JBOD_ANIMATE_ICONS][][];
        result[DRIVE] = suAnimateButtonColors(type + "drive");
        result[CTRL] = suAnimateButtonColors(type + "ctrl");
        result[PORT] = suAnimateButtonColors(type + "port");
        result[FAN] = suAnimateButtonColors(type + "fan");
        result[PWR] = suAnimateButtonColors(type + "pwr");
        return result;
    }

    /**
     * The first index is a component from DRIVE to PWR and the second a STAT_ color; a
     * NullPointerException results if initialize has not run.
     */
    public static ImageIcon[] getAnimateButton(int compType, int color) {
        return animateButtons[compType][color];
    }

    /**
     * Maps a status code to the first frame of an animation: 1 normal, 2 critical, 3 warning, 4
     * failed, any other value unknown. The codes do not follow the order of the index constants,
     * so 2 goes to CRITICAL (3) and 3 to WARNING (2).
     */
    public static ImageIcon getStateIcon(int state) {
        switch (state) {
        case 1:
            return getAnimateIcon(
                    JBODIcons.NORMAL)[0];
        case 2:
            return getAnimateIcon(
                    JBODIcons.CRITICAL)[0];
        case 3:
            return getAnimateIcon(
                    JBODIcons.WARNING)[0];
        case 4:
            return getAnimateIcon(
                    JBODIcons.FAILED)[0];
        default:
            return getAnimateIcon(
                    JBODIcons.UNKNOWN)[0];
        }
    }        

    private static String getStr(String key) {
        return messages.getStr(key);
    }

    /** Returns the icon animation for an event severity. */
    public static ImageIcon[] getSeverity(int severity) {
	// Unlike getStateIcon this returns the whole animation; FAILED and IDENTIFY are never
	// returned, and any severity not listed maps to UNKNOWN.
	switch (severity) {
	case JBODUtilities.SU_INFORMATIONAL: return getAnimateIcon(
		JBODIcons.INFORMATION);
	case JBODUtilities.SU_NORMAL: return getAnimateIcon(
		JBODIcons.NORMAL);
	case JBODUtilities.SU_WARNING: return getAnimateIcon(
		JBODIcons.WARNING);
	case JBODUtilities.SU_CRITICAL: return getAnimateIcon(
		JBODIcons.CRITICAL);
	default: return getAnimateIcon(
		JBODIcons.UNKNOWN);
	}
    }

    /**
     * Private so the class is used only through its static members.
     */
    private JBODIcons() {}

} // JBODIcons
