// Stand-in for the Niagara framework: a call's context, carrying the user it runs for.
package javax.baja.sys;

import javax.baja.user.BUser;

public interface Context
{
  Context NULL = new Context() { };

  /** The user the call runs for; null runs with every permission, as the station itself. */
  default BUser getUser() { return null; }
}
