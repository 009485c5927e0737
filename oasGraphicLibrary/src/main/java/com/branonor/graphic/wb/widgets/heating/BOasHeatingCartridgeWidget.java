package com.branonor.graphic.wb.widgets.heating;

import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;
import com.branonor.graphic.wb.widgets.general.BOasIoStatusWidget;

import javax.baja.gx.BImage;
import javax.baja.gx.BPoint;
import javax.baja.gx.Graphics;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * BOasHeatingCartridgeWidget is a custom widget that represents a Heating Cartridge.
 * It can display different states such as error, operation mode, override and locked.
 */
@NiagaraType

//@formatter:off
@NiagaraProperties({
   // errorStatus and operationMode choose the image. overrideStatus and lockedStatus are only
   // copied onto the status child. orientation rotates the image and moves the child.
   @NiagaraProperty(
      name = "errorStatus",
      type = "boolean",
      defaultValue = "BBoolean.FALSE"
   ),

   @NiagaraProperty(
      name = "operationMode",
      type = "boolean",
      defaultValue = "BBoolean.FALSE"
   ),

   @NiagaraProperty(
      name = "overrideStatus",
      type = "boolean",
      defaultValue = "BBoolean.FALSE"
   ),

   @NiagaraProperty(
      name = "lockedStatus",
      type = "boolean",
      defaultValue = "false"
   ),

   @NiagaraProperty(
      name = "orientation",
      type = "oasGraphicLibrary:OasOrientation",
      defaultValue = "BOasOrientation.up"
   ),

   @NiagaraProperty(
      name = "iostatus",
      type = "oasGraphicLibrary:OasIoStatusWidget",
      defaultValue = "new BOasIoStatusWidget()"
   )
})

//@formatter:on
public class BOasHeatingCartridgeWidget extends BOasBaseWidget
{
  /*
   * ------------------------------------------------------------------------
   * ------------------------ GENERATED PROPERTY CODE ------------------------
   * ------------------------------------------------------------------------
   */

  // ----------------------------------------
  // errorStatus -
  // ----------------------------------------

  /**
   * Slot for the {@code errorStatus} property.
   * @see #getErrorStatus
   * @see #setErrorStatus
   */
  public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);

  /**
   * Get the {@code errorStatus} property.
   * @see #errorStatus
   */
  public boolean getErrorStatus() {
    return getBoolean(errorStatus);
  }

  /**
   * Set the {@code errorStatus} property.
   * @see #errorStatus
   */
  public void setErrorStatus(boolean v) {
    setBoolean(errorStatus, v, null);
  }

  // ----------------------------------------
  // operationMode -
  // ----------------------------------------

  /**
   * Slot for the {@code operationMode} property.
   * @see #getOperationMode
   * @see #setOperationMode
   */
  public static final Property operationMode = newProperty(0, BBoolean.FALSE, null);

  /**
   * Get the {@code operationMode} property.
   * @see #operationMode
   */
  public boolean getOperationMode() {
    return getBoolean(operationMode);
  }

  /**
   * Set the {@code operationMode} property.
   * @see #operationMode
   */
  public void setOperationMode(boolean v) {
    setBoolean(operationMode, v, null);
  }

  // ----------------------------------------
  // overrideStatus -
  // ----------------------------------------

  /**
   * Slot for the {@code overrideStatus} property.
   * @see #getOverrideStatus
   * @see #setOverrideStatus
   */
  public static final Property overrideStatus = newProperty(0, BBoolean.FALSE, null);

  /**
   * Get the {@code overrideStatus} property.
   * @see #overrideStatus
   */
  public boolean getOverrideStatus() {
    return getBoolean(overrideStatus);
  }

  /**
   * Set the {@code overrideStatus} property.
   * @see #overrideStatus
   */
  public void setOverrideStatus(boolean v) {
    setBoolean(overrideStatus, v, null);
  }

  // ----------------------------------------
  // lockedStatus -
  // ----------------------------------------

  /**
   * Slot for the {@code lockedStatus} property.
   * @see #getLockedStatus
   * @see #setLockedStatus
   */
  public static final Property lockedStatus = newProperty(0, false, null);

  /**
   * Get the {@code lockedStatus} property.
   * @see #lockedStatus
   */
  public boolean getLockedStatus() {
    return getBoolean(lockedStatus);
  }

  /**
   * Set the {@code lockedStatus} property.
   * @see #lockedStatus
   */
  public void setLockedStatus(boolean v) {
    setBoolean(lockedStatus, v, null);
  }

  // ----------------------------------------
  // orientation -
  // ----------------------------------------

  /**
   * Slot for the {@code orientation} property.
   * @see #getOrientation
   * @see #setOrientation
   */
  public static final Property orientation = newProperty(0, BOasOrientation.up, null);

  /**
   * Get the {@code orientation} property.
   * @see #orientation
   */
  public BOasOrientation getOrientation() {
    return (BOasOrientation) get(orientation);
  }

  /**
   * Set the {@code orientation} property.
   * @see #orientation
   */
  public void setOrientation(BOasOrientation v) {
    set(orientation, v, null);
  }

  // ----------------------------------------
  // iostatus -
  // ----------------------------------------

  /**
   * Slot for the {@code iostatus} property.
   * @see #getIostatus
   * @see #setIostatus
   */
  public static final Property iostatus = newProperty(0, new BOasIoStatusWidget(), null);

  /**
   * Get the {@code iostatus} property.
   * @see #iostatus
   */
  public BOasIoStatusWidget getIostatus() {
    return (BOasIoStatusWidget) get(iostatus);
  }

  /**
   * Set the {@code iostatus} property.
   * @see #iostatus
   */
  public void setIostatus(BOasIoStatusWidget v) {
    set(iostatus, v, null);
  }

  /*
   * ------------------------------------------------------------------------
   * ---------------------------- CODE IS MODIFIABLE ------------------------
   * ------------------------------------------------------------------------
   */
  @Override
  public Type getType() {
    return TYPE;
  }

  /**
   * {@code BOasHeatingCartridgeWidget} Type.
   */
  public static final Type TYPE = Sys.loadType(BOasHeatingCartridgeWidget.class);

  /**
   * Compute the preferred size of the widget.
   */
  @Override
  public void computePreferredSize() {
    setPreferredSize(90, 80);
  }

  /**
   * Handle property changes.
   */
  @Override
  public void changed(Property prop, Context cx) {
    // These five changes only repaint and no layout runs, so the status child is re-placed during
    // paintWidget. Changes to the iostatus slot trigger nothing here.
    if (prop.equals(orientation) || prop.equals(errorStatus) || prop.equals(operationMode) || prop.equals(overrideStatus) || prop.equals(lockedStatus)) {
      repaint();
    }
  }

  /**
   * Lays out the child widgets of this widget.
   *
   * This method is responsible for positioning and sizing the child widgets
   * based on the parent widget's center and orientation. It iterates over
   * the provided array of child widgets and updates their positions and
   * sizes accordingly.
   *
   * @param kids an array of child widgets to be laid out
   */
  @Override
  public void doLayout(BWidget[] kids) {
    BPoint center = calcWidgetCenterPoint();
    // Only status children are positioned here. Other kinds of children keep their bounds.
    for (BWidget child : kids) {
      if (child instanceof BOasIoStatusWidget) {
        updateIoStatus((BOasIoStatusWidget) child, center.x(), center.y());
      }
    }
  }

  /**
   * Paints the widget using the provided graphics context.
   *
   * This method is responsible for rendering the custom widget. It retrieves the
   * image associated with the widget, applies the rotation for the current
   * orientation, and then draws the image at the calculated position.
   * Additionally, it iterates through any child widgets and paints them
   * if they are visible.
   *
   * @param g the graphics context used for painting the widget
   */
  @Override
  public void paintWidget(Graphics g) {
    // The rotation comes from the orientation value itself, not from an ordinal switch. Centering
    // uses the rotated image's size with no horizontal shift.
    BImage img = getImage().transform(getOrientation().getRotation());
    BPoint center = calcWidgetCenterPoint();
    paintImage(g, img, center.x() - img.getWidth() / 2.0, center.y() - img.getHeight() / 2.0);

    // The status child is re-placed right before painting because changed() does not lay out.
    // Hidden children are neither moved nor painted.
    for (BWidget child : getChildWidgets()) {
      if (child instanceof BOasIoStatusWidget && child.isVisible()) {
        updateIoStatus((BOasIoStatusWidget) child, center.x(), center.y());
        paintChild(g, child);
      }
    }
  }
  
  /**
   * Updates the status of the I/O status widget based on the provided coordinates.
   *
   * @param child The I/O status widget to be updated
   * @param x The x-coordinate for the center of the widget
   * @param y The y-coordinate for the center of the widget
   */
  private void updateIoStatus(BOasIoStatusWidget child, double x, double y) {
    // Unlike the fixed getImageHeight and getImageWidth values, the size here is read from the
    // state image that getImage loads on each call. It therefore follows whatever size the chosen
    // SVG reports.
    calcIoStatusPosition(child, getOrientation(), x, y, getImage().getHeight(), getImage().getWidth());
    // The parent's flags overwrite the child's values on every layout and paint.
    child.setOverrideStatus(getOverrideStatus());
    child.setLockedStatus(getLockedStatus());
  }

  /**
   * Calculates the position of the IO status widget
   * based on the given orientation and image dimensions of the parent widget.
   *
   * @param iostatus          The IO status widget to be positioned.
   * @param widgetOrientation The orientation of the parent widget.
   * @param parentX           The X-coordinate of the parent widget's center.
   * @param parentY           The Y-coordinate of the parent widget's center.
   * @param parentHeight      The height of the parent widget's image.
   * @param parentWidth       The width of the parent widget's image.
   */
  public void calcIoStatusPosition(BWidget iostatus, BOasOrientation widgetOrientation, double parentX, double parentY, double parentHeight, double parentWidth) {
    double offsetX;
    double offsetY;

    // Sets a 25 by 25 size on every call. The sizes read below follow from this call.
    iostatus.setPreferredSize(25, 25);

    double ioWidth = iostatus.getPreferredWidth();
    double ioHeight = iostatus.getPreferredHeight();

    double ioX = parentX - ioWidth / 2.0;
    double ioY = parentY - ioHeight / 2.0;

    // For example, with a 36 by 36 image and a 25 by 25 child: offsetY = offsetX = 18 + 12.5 =
    // 30.5.
    offsetY = (parentHeight / 2.0) + (ioHeight / 2.0);
    offsetX = (parentWidth / 2.0) + (ioWidth / 2.0);

    // Ordinals other than 0 to 3 add no offset, which leaves the child centered on the parent
    // center.
    switch (widgetOrientation.getOrdinal()) {
      case BOasOrientation.RIGHT:
      case BOasOrientation.LEFT:
        // Example for right and left: ioX = cx - 12.5 + 30.5 = cx + 18 and ioY = cy + 18, so the
        // child's top-left sits at the image corner (cx + 18, cy + 18).
        ioY += offsetY;
        ioX += offsetX;
        break;

      case BOasOrientation.UP:
      case BOasOrientation.DOWN:
        // For up and down the height-based offset goes on x and the width-based one on y.
        // With a square image the result equals the case above.
        ioX += offsetY;
        ioY += parentWidth / 2.0 + ioHeight / 2.0;
        break;
    }

    iostatus.setBounds(ioX, ioY, ioWidth, ioHeight);
  }

  /**
   * Get the offset X value for the custom widget.
   * @return the offset X value
   */
  @Override
  protected double getOffsetX() {
    return -13.0;
  }

  /**
   * Get the SVG image for the custom widget based on its current state.
   * @return the SVG image
   */
  @Override
  protected BImage getImage() {
    // Starts from the off image and keeps it when neither flag is set.
    String path = "module://oasGraphicLibrary/rc/widget/heating/heatingcartridge/heating_cartridge_off.svg";

    BImage img = BImage.make(BOrd.make(path));

    // Error takes precedence. operationMode is checked only when errorStatus is false.
    if (getErrorStatus()) {
      path = "module://oasGraphicLibrary/rc/widget/heating/heatingcartridge/heating_cartridge_error.svg";
      img = BImage.make(BOrd.make(path));
    } else if (getOperationMode()) {
      path = "module://oasGraphicLibrary/rc/widget/heating/heatingcartridge/heating_cartridge_on.svg";
      img = BImage.make(BOrd.make(path));
    }

    return img;
  }

  /**
   * Get the height of the image.
   * @return the image height
   */
  @Override
  protected double getImageHeight() {
    return 36.0;
  }

  /**
   * Get the width of the image.
   * @return the image width
   */
  @Override
  protected double getImageWidth() {
    return 36.0;
  }

}
