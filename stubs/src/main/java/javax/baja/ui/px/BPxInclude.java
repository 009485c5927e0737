// Stand-in for the Niagara framework: a widget that shows the Px view its ord names.
package javax.baja.ui.px;

import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

public class BPxInclude extends BWidget
{
  public static final Property ord = newProperty(0, BOrd.DEFAULT, null);

  public BPxInclude() { }
}
