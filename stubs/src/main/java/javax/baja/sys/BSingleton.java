// Stand-in for the Niagara framework: the base of the singleton agents (INSTANCE pattern).
package javax.baja.sys;

public abstract class BSingleton extends BObject
{
  protected BSingleton() { }
}
