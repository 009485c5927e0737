// Stand-in for the Niagara framework: marks a view that runs only in the browser, not in Workbench.
package javax.baja.web;

import javax.baja.sys.BInterface;

public interface BIWebOnly extends BInterface
{
}
