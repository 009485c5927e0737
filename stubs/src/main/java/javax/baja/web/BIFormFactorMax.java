// Stand-in for the Niagara framework: marks a web view that takes the whole page.
package javax.baja.web;

import javax.baja.sys.BInterface;

public interface BIFormFactorMax extends BInterface
{
}
