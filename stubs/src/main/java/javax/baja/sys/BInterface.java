// Stand-in for the Niagara framework: the root of the B-interfaces.
package javax.baja.sys;

public interface BInterface
{
  Type getType();
}
