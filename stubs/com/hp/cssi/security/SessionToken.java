// Stand-in for the CSSI sign-in service's session token (sign-in services are not rebuilt).
package com.hp.cssi.security;

/**
 * The proof of a login: the account and the host it was made on.
 */
public class SessionToken
{
  private String account;
  private String host;

  public SessionToken(String account, String host)
  {
    this.account = account;
    this.host = host;
  }

  public String toString()
  {
    return account + "@" + host;
  }
}
