/**
 * Prints the version information of the JBOD GUI.  More detailed
 * build information is printed if the program is run with the "-v"
 * argument.
 */
public class WriteVersion
{
  // Copyright message, written to stdout.
  public static String stdMsg = 
    "Copyright (c) 2000-2005 Example Storage Systems Co.\n"+
    "Command View VA  Date: 060113\n"+
    "Version 1.09.02 - 0191  \n"+
    "Build Info: cvsdm1.09.02 CVSDM_1.09.02_RC1\n"+
    "\n";

  // Verbose message, written to stdout only if run with "-v" argument.
  static String verboseMsg =
    "Main Build Started: ${main_start}\n"+
    "Component: JBOD GUI\n"+
    "Component Build Started: Fri January 13 16:54:41 GMT+05:30 2006\n"+
    "Host Info: Windows 2003 x86 5.2 buildhost.example\n"+
    "\n";

  // Revision Message
  public static String revMsg = "1.09.02 - 0191  - 060113";

  public static void main (String args[])
  {
    // print the standard message    
    System.out.println ( stdMsg );

    // print the more detailed version message
    if ( args.length >= 1 && args[0].equals("-v") ) {
      // Reached only when the first argument is exactly "-v"; any other value, or "-v" in a later
      // position, is ignored.
      System.out.println ( verboseMsg );
    }    
  }

}
