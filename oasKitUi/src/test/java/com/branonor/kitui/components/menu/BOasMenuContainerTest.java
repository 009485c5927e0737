/*
 * Checks that addItem names items menuItem, menuItem1 and so on, adds nothing for a null argument,
 * and that a menu item refuses any parent that is not a menu container.
 */
package com.branonor.kitui.components.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

import org.junit.jupiter.api.Test;

class BOasMenuContainerTest
{
  @Test
  void addItemAddsEachItemUnderAUniqueName()
  {
    BOasMenuContainer menu = (BOasMenuContainer)Sys.getType("oasKitUi:OasMenuContainer").getInstance();
    Action addItem = menu.getAction("addItem");
    BOasMenuItem first = new BOasMenuItem(), second = new BOasMenuItem();
    menu.invoke(addItem, first, null);
    menu.invoke(addItem, second, null);
    // A null item adds nothing, so only two properties follow, which also means the container has
    // no other properties.
    menu.invoke(addItem, null, null);

    assertSame(first, menu.get("menuItem"));
    assertSame(second, menu.get("menuItem1"));
    assertEquals(2, menu.getProperties().length);
  }

  @Test
  void aMenuItemIsRefusedByAnyOtherParent()
  {
    assertThrows(IllegalArgumentException.class, () -> new BComponent().add("item", new BOasMenuItem()));
  }
}
