// Stand-in for the Niagara framework: the look of labels.
package com.tridium.ui.theme;

import javax.baja.gx.BFont;
import javax.baja.ui.BWidget;

public class LabelTheme
{
  /** The font of a label's text: the default font. */
  public BFont getTextFont(BWidget widget) { return BFont.DEFAULT; }
}
