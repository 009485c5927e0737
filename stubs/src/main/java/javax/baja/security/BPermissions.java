// Stand-in for the Niagara framework: the invoke permissions a user has on a component.
package javax.baja.security;

import javax.baja.sys.BSimple;

/**
 * This stub keeps only the invoke rights; Niagara's permissions also hold read and write.
 */
public final class BPermissions extends BSimple
{
  public static final BPermissions all = new BPermissions(true, true);
  public static final BPermissions operator = new BPermissions(true, false);

  private BPermissions(boolean operatorInvoke, boolean adminInvoke) { this.operatorInvoke = operatorInvoke; this.adminInvoke = adminInvoke; }

  public boolean hasOperatorInvoke() { return operatorInvoke; }
  public boolean hasAdminInvoke() { return adminInvoke; }
  public String toString() { return (operatorInvoke ? "i" : "") + (adminInvoke ? "I" : ""); }

  private final boolean operatorInvoke;
  private final boolean adminInvoke;
}
