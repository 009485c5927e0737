// Stand-in for the Niagara framework: marks a web view that fits a compact (widget-sized) space.
package javax.baja.web;

import javax.baja.sys.BInterface;

public interface BIFormFactorCompact extends BInterface
{
}
