package com.hp.JBODMgr.gui.common;

import com.hp.HpPanDev.SanDevice.DeviceException;
import com.hp.HpPanDev.SanDevice.ScsiException;
import com.hp.PanUtils.GTrace;

import java.awt.Component;
import java.awt.Dialog;
import java.rmi.RemoteException;

public class ExceptionHandler {

	private final static int REMOTE_TYPE = 0;
	private final static int DEVICE_TYPE = 1;
	private final static int SCSI_TYPE = 2;
	private final static int UNKNOWN_TYPE = 100;

	/**
	 * Captions and labels come from this bundle by key, such as "remoteerror", "type" and "sc".
	 */
	private static Message rb = new Message("com.hp.JBODMgr.gui.common.common");

	/* show a message dialog with an appropriate message transcribed from the 
	 * exception e.
	 */
	public static void showMessage(Object o, Exception e) {

		int exceptionType = UNKNOWN_TYPE;

		GTrace.trace(o,1, "Unexpected Exception");
		// The checks are not exclusive, and a later match overwrites an earlier one. So SCSI beats
		// device, and device beats remote, whenever an exception passes more than one test.
		if (e instanceof RemoteException) {
			exceptionType = REMOTE_TYPE;
		}
		if (e instanceof DeviceException) {
			exceptionType = DEVICE_TYPE;
		}
		if (e instanceof ScsiException) {
			exceptionType = SCSI_TYPE;
		}

		switch (exceptionType) {

			case REMOTE_TYPE : 
				showRemoteException(o,(RemoteException)e);
				break;
			case SCSI_TYPE:
				showScsiException(o,(ScsiException)e);
				break;
			case DEVICE_TYPE:
				showDeviceException(o,(DeviceException)e);
				break;
			default:
				// Unrecognised exceptions show e.toString(), so the class name appears in the
				// body.
				showMessage(o,e,e.toString(),getStr("unknownerror"));
				break;
		}
	}

	/* show a message dialog with passed caption and an appropriate message 
	 * transcribed from the exception e.
	 */
	public static void showMessage(Object o, Exception e, String Caption) {

		int exceptionType = UNKNOWN_TYPE;

		GTrace.trace(o,1, "Unexpected Exception");
		if (e instanceof RemoteException) {
			exceptionType = REMOTE_TYPE;
		}
		if (e instanceof DeviceException) {
			exceptionType = DEVICE_TYPE;
		}
		if (e instanceof ScsiException) {
			exceptionType = SCSI_TYPE;
		}

		switch (exceptionType) {

			case REMOTE_TYPE : 
				showRemoteException(o,(RemoteException)e, Caption);
				break;
			case SCSI_TYPE:
				showScsiException(o,(ScsiException)e, Caption);
				break;
			case DEVICE_TYPE:
				showDeviceException(o,(DeviceException)e, Caption);
				break;
			default:
				showMessage(o,e,e.toString(),Caption);
				break;
		}
	}
	/* trace the exception e and show a message dialog with the passed
	 * caption and message.
	 */
	public static void showMessage(Object o, Exception e, String body,
			String caption) {
		// o is used only for tracing; the dialog has no owner and is non-modal.
		GTrace.trace(o,1, "Exception: " + e.getMessage());
		showDialog(body,caption);
	}

	/* message dialog with the specified caption and message
	 */
	public static void showMessage(Component parent, String body,String caption) {
		showDialog(parent, body,caption,false);
	}

	/* modal message dialog with caption including message.
	 */
	public static void showModalMessage(
		Component parent,
		String body,
		String caption) {
		showDialog(parent, body,caption,true);
	}

	/* message dialog with caption including message.
	 */
	public static void showMessage(String body,String caption) {
		showDialog(body,caption);
	}
	/* Display a common exception caption with the appropriate message 
	 * text when an rmi exception is encountered.
	 */
	private static void showRemoteException(Object o,RemoteException re) {
		showRemoteException(o,re,getStr("remoteerror"));
	}
	/* Display a common exception caption with the appropriate message 
	 * text when an rmi exception is encountered.
	 */
	private static void showRemoteException(Object o, RemoteException re, 
			String  caption) {
		
		GTrace.trace(o,1, "Remote Exception: " + re.getMessage());
		// Only a Component or Dialog owner gets a parented dialog; any other owner gets a
		// free-standing message.
		if ((o instanceof Component) || (o instanceof Dialog))
			showDialog(re.getMessage(),caption,o);
		else
			showMessage(re.getMessage(), caption);
	}
	/* Display a common exception caption with an appropriate message
	 * extracted from the device exception when a device exception
	 * is encountered.
	 */
	private static void showDeviceException(Object o,DeviceException de) {
		showDeviceException(o, de,getStr("deviceerror"));
	}
	/* Display a common exception caption with an appropriate message
	 * extracted from the device exception when a device exception
	 * is encountered.
	 */
	private static void showDeviceException(Object o, DeviceException de,
			String caption) {

		String body = getDeviceExceptionBody(de);
		GTrace.trace(o,1, "Device Exception: " + body);
		if ((o instanceof Component) || (o instanceof Dialog))
			showDialog(body, caption,o);
		else
			showMessage(body, caption);
	}
	private static String getDeviceExceptionBody(DeviceException de) {

		// Example with message "Busy", type 3 and error code 17: "Busy:\n<type>: 3\n<errorcode>:
		// 17".
		String body = 
			de.getMessage()
				+ ":"
				+ "\n"
				+ getStr("type")
				+ ": "
				+ String.valueOf(de.getType())
				+ "\n"
				+ getStr("errorcode")
				+ ": "
				+ String.valueOf(de.getErrCode());

		return body;
	}
	/* Display a common exception caption with an appropriate message
	 * extracted from the scsi exception when a scsi exception is 
	 * encountered.
	 */
	private static void showScsiException(Object o, ScsiException se) {
		showScsiException(o, se,getStr("scsierror"));
	}
	/* Display a common exception caption with an appropriate message
	 * extracted from the scsi exception when a scsi exception is 
	 * encountered.
	 */
	private static void showScsiException(Object o, ScsiException se,
			String caption) {

		String body = getScsiExceptionBody(se);
		GTrace.trace(o,1, "Scsi Exception: " + body);
		if ((o instanceof Component) || (o instanceof Dialog))
			showDialog(body, caption,o);
		else
			showMessage(body, caption);
	}
	private static String getScsiExceptionBody(ScsiException se) {

		// Same layout as the device body, with one labelled line each for SC, ASC and ASCQ.
		String body =
			se.getMessage()
				+ ":"
				+ "\n"
				+ rb.getStr("sc")
				+ ": "
				+ String.valueOf(se.getSC())
				+ "\n"
				+ rb.getStr("asc")
				+ ": "
				+ String.valueOf(se.getASC())
				+ "\n"
				+ rb.getStr("ascq")
				+ ": "
				+ String.valueOf(se.getASCQ());

		return body;
	}

	private static String getStr(String key) {
		return rb.getStr(key);
	}

	/**
	 * Static helpers only; never instantiated.
	 */
	private ExceptionHandler() {
	}

	private static void showDialog(String body, String header) {
		HpMessage	myHpMessage;
		myHpMessage = new HpMessage( body, header);
		myHpMessage.showMessage();
	}

	private static void showDialog(Component parent,
		String body,String header, boolean modal){
		HpMessage	myHpMessage;
		// With no parent, modal is forced off, so an ownerless message never blocks input.
		if (parent == null)
			modal=false;
		myHpMessage = new HpMessage(body,header,parent,modal);
		myHpMessage.showMessage();
	}

	/**
	 * Dialog is tested before Component because every Dialog is a Component. A Dialog owner gets a
	 * modal message owned directly by that dialog. Other components go through their frame. A null
	 * or non-component owner gets a non-modal message with no owner.
	 */
	private static void showDialog(String body,String header,Object o) {
		HpMessage	myHpMessage; 
		myHpMessage=null;
		if (o != null)
			if (o instanceof Dialog) {
				myHpMessage=new HpMessage(body, header,(Dialog)o,true);
				myHpMessage.showMessage();
			} else 
				if (o instanceof Component) {
					showDialog((Component)o,body,header,true);
			} else 
				showDialog(body,header);
		else
			showDialog(body,header);
	}

}
