package com.branonor.px;

import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.px.BPxInclude;

/**
 * A PxInclude that carries read-only metadata
 * (author, description, release, version and preferred size).
 *
 */
@NiagaraType
@NiagaraProperties({
  // The override flag redeclares the inherited ord property so it can carry READONLY; the field of
  // the same name below must keep the same flags and default.
  @NiagaraProperty(name = "ord", type = "baja:Ord", defaultValue = "BOrd.DEFAULT", flags = Flags.READONLY, override = true),
  @NiagaraProperty(name = "author", type = "baja:String", defaultValue = "Sample Vendor Corp", flags = Flags.READONLY),
  @NiagaraProperty(name = "description", type = "baja:String", defaultValue = "A description", flags = Flags.READONLY),
  @NiagaraProperty(name = "release", type = "baja:String", defaultValue = "A release date", flags = Flags.READONLY),
  @NiagaraProperty(name = "version", type = "baja:String", defaultValue = "A version", flags = Flags.READONLY),
  @NiagaraProperty(name = "preferredSize", type = "gx:Size", defaultValue = "BSize.DEFAULT", flags = Flags.READONLY)
})
public class BOasPxInclude extends BPxInclude {

  public static final Property ord = newProperty(Flags.READONLY, BOrd.DEFAULT, null);

  //region Property "author"

  /**
   * Get the "author" property.
   *
   * @see #setAuthor
   */
  public String getAuthor() {
    return getString(author);
  }

  /**
   * Set the "author" property.
   *
   * @see #getAuthor
   */
  public void setAuthor(String v) {
    // READONLY on these properties does not stop these setters from writing the value from code.
    setString(author, v, null);
  }

  public static final Property author = newProperty(Flags.READONLY, "Sample Vendor Corp", null);
  //endregion

  //region Property "description"

  /**
   * Get the "description" property.
   *
   * @see #setDescription
   */
  public String getDescription() {
    return getString(description);
  }

  /**
   * Set the "description" property.
   *
   * @see #getDescription
   */
  public void setDescription(String v) {
    setString(description, v, null);
  }

  public static final Property description = newProperty(Flags.READONLY, "A description", null);
  //endregion

  //region Property "release"

  /**
   * Get the "release" property.
   *
   * @see #setRelease
   */
  public String getRelease() {
    return getString(release);
  }

  /**
   * Set the "release" property.
   *
   * @see #getRelease
   */
  public void setRelease(String v) {
    setString(release, v, null);
  }

  public static final Property release = newProperty(Flags.READONLY, "A release date", null);
  //endregion

  //region Property "version"

  /**
   * Get the "version" property.
   *
   * @see #setVersion
   */
  public String getVersion() {
    return getString(version);
  }

  /**
   * Set the "version" property.
   *
   * @see #getVersion
   */
  public void setVersion(String v) {
    setString(version, v, null);
  }

  public static final Property version = newProperty(Flags.READONLY, "A version", null);
  //endregion
  //region Property "preferredSize"

  /**
   * Get the "preferredSize" property.
   *
   * @see #setPreferredSize
   */
  public BSize getPreferredSize() {
    // The cast holds while the property keeps its BSize type and default.
    return (BSize) get(preferredSize);
  }

  /**
   * Set the "preferredSize" property.
   *
   * @see #getPreferredSize
   */
  public void setPreferredSize(BSize v) {
    set(preferredSize, v, null);
  }

  public static final Property preferredSize = newProperty(Flags.READONLY, BSize.DEFAULT, null);

  //endregion
  //region Type
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BOasPxInclude.class);

  //endregion

  public void computePreferredSize() {
    BSize prefSize = getPreferredSize();
    // The preferred size comes from the stored preferredSize property rather than from measuring
    // the included content. With the default BSize.DEFAULT, the widget gets that default's width
    // and height.
    setPreferredSize(prefSize.width(), prefSize.height());
  }

  public BFacets getSlotFacets(Slot slot) {
    // The match ignores case, so "tooltip" and "TOOLTIP" also get the multiLine facet.
    if (slot.getName().equalsIgnoreCase("Tooltip"))
      return BFacets.make("multiLine", true);

    // Every other slot gets BFacets.DEFAULT. Facets the superclass would supply are never
    // consulted, because this method does not call super.
    return BFacets.DEFAULT;
  }

}
