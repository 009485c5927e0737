// Stand-in for the Niagara framework: the result of resolving an ord: the object and its ord.
package javax.baja.naming;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public class OrdTarget
{
  public OrdTarget(BOrd ord, BObject object, OrdTarget base) { this.ord = ord; this.object = object; this.base = base; }

  public BObject get() { return object; }
  public BComponent getComponent() { return object instanceof BComponent ? (BComponent)object : null; }
  public OrdTarget getBase() { return base; }
  public BOrd getOrd() { return ord; }

  /** The ord without its trailing view part. */
  public BOrd getOrdWithoutViewQuery()
  {
    String s = ord.toString();
    int i = s.indexOf("|view:");
    return i < 0 ? ord : BOrd.make(s.substring(0, i));
  }

  private final BOrd ord;
  private final BObject object;
  private final OrdTarget base;
}
