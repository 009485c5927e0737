package com.branonor.dashboard.components;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BComponent container for the PieChart.
 */
@NiagaraType
@Deprecated
@NiagaraProperty(
  name = "facets", type = "baja:Facets", defaultValue = "BFacets.make(BFacets.PRECISION, 0)"
)
@NiagaraAction(
  name = "addEntry", parameterType = "BString", defaultValue = "BString.make(\"\")"
)
public class BOasPieChart extends BComponent
{

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  /** no-arg constructor required for every Baja class */
  public BOasPieChart()
  {
  }


////////////////////////////////////////////////////////////////
// Property "facets"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code facets} property.
   *
   * @see #getFacets
   * @see #setFacets
   */
  public static final Property facets = newProperty(0, BFacets.make("precision", 0), null);

  /**
   * Get the {@code facets} property.
   *
   * @see #facets
   */
  public BFacets getFacets()
  {
    return (BFacets) get(facets);
  }

  /**
   * Set the {@code facets} property.
   *
   * @see #facets
   */
  public void setFacets(BFacets v)
  {
    set(facets, v, null);
  }



////////////////////////////////////////////////////////////////
// Action "addEntry"
////////////////////////////////////////////////////////////////

  public static final Action addEntry = newAction(0, BString.make(""), null);

  /**
   * Invoke the {@code addEntry} action.
   *
   * @see #addEntry
   */
  public void addEntry(BString parameter)
  {
    // Runs through action dispatch, which ends in doAddEntry.
    invoke(addEntry, parameter, null);
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BOasPieChart.class);

  /**
   * Handler the action framework runs for addEntry. Each call adds a new BStatusNumeric entry with
   * the summary flag, named from the parameter text.
   */
  public void doAddEntry(BString name)
  {
    // Whitespace is trimmed before escaping, so " a " and "a" give the same name. Escaping turns
    // any non-blank text into a legal slot name; blank text gives "entry". The trailing '?' has the
    // framework append a number to make the slot name unique.
    String n = SlotPath.escape(name.toString().trim());
    add((n.isEmpty() ? "entry" : n) + "?", new BStatusNumeric(), Flags.SUMMARY);
  }

  /**
   * Every slot except facets reports the component's facets, so changing facets reformats all
   * entries at once.
   */
  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    // entries share the component's facets
    if (slot != facets)
    {
      return getFacets();
    }
    return super.getSlotFacets(slot);
  }
}
