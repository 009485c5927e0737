// Stand-in for the Niagara framework: a point whose value can be set and overridden.
package javax.baja.control;

import javax.baja.sys.BInterface;

public interface BIWritablePoint extends BInterface
{
}
