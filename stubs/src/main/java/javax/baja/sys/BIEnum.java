// Stand-in for the Niagara framework: a value or point that reads as an enum.
package javax.baja.sys;

public interface BIEnum extends BInterface
{
}
