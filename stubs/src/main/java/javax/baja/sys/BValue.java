// Stand-in for the Niagara framework: a value that a slot can hold.
package javax.baja.sys;

public abstract class BValue extends BObject
{
  /** A simple value is immutable and shared; a complex value is copied. */
  public BValue newCopy() { return this; }
}
