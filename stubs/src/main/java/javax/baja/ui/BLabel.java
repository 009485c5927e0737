// Stand-in for the Niagara framework: a widget that shows a line of text.
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.Graphics;
import javax.baja.sys.Property;

public class BLabel extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Property font = newProperty(0, BFont.DEFAULT, null);

  public BLabel() { }
  public BLabel(String text) { setString(BLabel.text, text, null); }

  public String getText() { return getString(text); }
  public BFont getFont() { return (BFont)get(font); }

  /** The text with its baseline one line below the top. */
  public void paint(Graphics g)
  {
    g.setFont(getFont());
    g.drawString(getText(), 0, getFont().getHeight() - getFont().getDescent());
  }
}
