// Stand-in for the Niagara framework: a station user and the permissions it has.
package javax.baja.user;

import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;

public class BUser extends BComponent
{
  public BUser(String username, BPermissions permissions) { this.username = username; this.permissions = permissions; }

  public BPermissions getPermissions() { return permissions; }

  public String toString() { return username; }

  private final String username;
  private final BPermissions permissions;
}
