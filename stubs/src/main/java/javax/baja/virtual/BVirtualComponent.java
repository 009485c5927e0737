// Stand-in for the Niagara framework: a component that a virtual gateway makes on demand.
package javax.baja.virtual;

import javax.baja.sys.BComponent;

public class BVirtualComponent extends BComponent
{
}
