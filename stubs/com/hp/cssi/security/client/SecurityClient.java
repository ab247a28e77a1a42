// Stand-in for the CSSI sign-in client (sign-in services are not rebuilt): there is no account
// server; a login is refused when it is cancelled or the account or password is empty.
package com.hp.cssi.security.client;

import com.hp.cssi.security.SessionToken;

public class SecurityClient
{
  private static ClientLoginUI ui = null;

  public static void setUICallback(ClientLoginUI callback)
  {
    ui = callback;
  }

  /**
   * Logs in to the host with the credentials the registered ClientLoginUI gives.
   *
   * @return the session token
   * @throws SecurityException when the login is refused
   */
  public static SessionToken login(String host)
  {
    if (ui == null || !ui.doUserLogin(host)) {
      throw new SecurityException("Login cancelled");
    }
    String account = ui.getUserAccount(host);
    if (account == null || account.length() == 0) {
      throw new SecurityException("No user name");
    }
    String password = ui.getUserPassword(host, account);
    if (password == null || password.length() == 0) {
      throw new SecurityException("No password");
    }
    return new SessionToken(account, host);
  }
}
