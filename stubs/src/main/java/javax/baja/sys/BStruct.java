// Stand-in for the Niagara framework: a complex value that is not a component.
package javax.baja.sys;

public abstract class BStruct extends BComplex
{
}
