// Stand-in for the CSSI sign-in service's client callback (sign-in services are not rebuilt).
package com.hp.cssi.security.client;

/**
 * The user interface the sign-in client asks for the credentials.
 */
public interface ClientLoginUI
{
  /** Asks the user to log in; false when the login could not be asked. */
  public boolean doUserLogin(String realm);

  public String getUserAccount(String realm);

  public String getUserPassword(String realm, String account);
}
