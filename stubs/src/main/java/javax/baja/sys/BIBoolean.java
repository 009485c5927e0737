// Stand-in for the Niagara framework: a value or point that reads as a boolean.
package javax.baja.sys;

public interface BIBoolean extends BInterface
{
}
