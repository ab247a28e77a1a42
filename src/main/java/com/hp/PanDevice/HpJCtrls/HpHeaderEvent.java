/*
 * Carries a header event's numeric ID, a readable name and an optional input event. Specific IDs
 * are fixed offsets from the base 2199, and the numeric constructor finds the name by using that
 * offset as an index into sEventMsg. The string constructor keeps the given name and sets the ID
 * to the base value.
 */
package com.hp.PanDevice.HpJCtrls;

import java.awt.event.InputEvent;
import java.util.EventObject;

/**
 * Header Event ID
 */

public class HpHeaderEvent extends EventObject {
	String    sEventName;
  	int       nEventID = 0;
  	InputEvent inputEvent = null;

	static public final int HP_HEADER_EVENT 				 = 2199;
	static public final int HP_HEADER_EVENT_LOGO_ACTION 	 = HP_HEADER_EVENT + 1;
	static public final int HP_HEADER_EVENT_LOGO_ENTER 	 	 = HP_HEADER_EVENT + 2;
	static public final int HP_HEADER_EVENT_LOGO_EXIT 	 	 = HP_HEADER_EVENT + 3;
	static public final int HP_HEADER_EVENT_HELP_ACTION 	 = HP_HEADER_EVENT + 4;
	static public final int HP_HEADER_EVENT_HELP_ENTER 	 	 = HP_HEADER_EVENT + 5;
	static public final int HP_HEADER_EVENT_HELP_EXIT 	 	 = HP_HEADER_EVENT + 6;
	static public final int HP_HEADER_EVENT_INDICATOR_ACTION = HP_HEADER_EVENT + 7;
	static public final int HP_HEADER_EVENT_INDICATOR_ENTER  = HP_HEADER_EVENT + 8;
	static public final int HP_HEADER_EVENT_INDICATOR_EXIT 	 = HP_HEADER_EVENT + 9;

    /**
     * Each entry's index equals its constant's offset from HP_HEADER_EVENT, so the order must
     * follow the constants; index 0 is used for any ID that maps to no entry.
     */
    protected static final String sEventMsg[] = {
			"<UKNOWN>",
       		"ACTION-Logo",
       		"MOUSE-Enter Logo",
       		"MOUSE-Exit Logo",
       		"ACTION-Help",
       		"MOUSE-Enter Help",
       		"MOUSE-Exit Help",
       		"ACTION-Indicator",
       		"MOUSE-Enter Indicator",
       		"MOUSE-Exit Indicator"
	};

	/**
	 * Create a HpHeaderEvent
	 */
	public HpHeaderEvent(Object source, int nEventID) {
	    super(source);
	    this.nEventID = nEventID;
	    int i = this.nEventID - HP_HEADER_EVENT;
	    // For example, HP_HEADER_EVENT_HELP_ACTION is 2203, i is 4, and the name is "ACTION-Help";
	    // the base ID 2199 gives i = 0 and any ID above 2208 is out of range, so both get entry 0.
	    this.sEventName = (i>0 && i < sEventMsg.length)? sEventMsg[i]: sEventMsg[0];
	}

	/**
	 * Create a HpHeaderEvent
	 */
	public HpHeaderEvent(Object source, String sEventName) {
	    super(source);
	    this.sEventName = sEventName;
	    // Events built from a name always have the base ID, so they match none of the specific
	    // constants.
	    this.nEventID = HP_HEADER_EVENT;
	}

	public String getEventMsg() {
	    return sEventName;
	}

	public int getEventID() {
	    return nEventID;
	}

	public void setInputEvent( InputEvent evt ) {
		inputEvent = evt;
	}

	public InputEvent getInputEvent() {
		return inputEvent;
	}

}
