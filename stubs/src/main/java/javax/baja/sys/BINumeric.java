// Stand-in for the Niagara framework: a value or point that reads as a number.
package javax.baja.sys;

public interface BINumeric extends BInterface
{
}
