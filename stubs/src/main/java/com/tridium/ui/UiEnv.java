// Stand-in for the Niagara framework: what the user interface runs on.
package com.tridium.ui;

public final class UiEnv
{
  public static UiEnv get() { return INSTANCE; }

  /** The host plays a desktop with a mouse. */
  public boolean hasMouse() { return true; }

  private static final UiEnv INSTANCE = new UiEnv();
}
