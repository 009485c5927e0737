// Stand-in for the Niagara framework: a top-level window that shows widgets.
package javax.baja.ui;

import javax.baja.sys.BObject;

public abstract class BWidgetShell extends BObject
{
}
