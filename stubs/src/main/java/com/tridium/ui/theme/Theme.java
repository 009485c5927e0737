// Stand-in for the Niagara framework: the look of the standard widgets.
package com.tridium.ui.theme;

public final class Theme
{
  private Theme() { }

  public static LabelTheme label() { return LABEL; }

  private static final LabelTheme LABEL = new LabelTheme();
}
