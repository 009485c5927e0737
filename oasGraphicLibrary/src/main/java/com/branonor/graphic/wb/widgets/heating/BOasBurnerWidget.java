package com.branonor.graphic.wb.widgets.heating;

import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;
import com.branonor.graphic.wb.widgets.general.BOasIoStatusWidget;

import javax.baja.gx.BImage;
import javax.baja.gx.BPoint;
import javax.baja.gx.BTransform;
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
 * BOasBurnerWidget is a custom widget that represents a burner.
 * It can display different states such as error, operation mode, override, locked and device enabled.
 */
@NiagaraType

//@formatter:off
@NiagaraProperties
({
   // errorStatus, operationMode and deviceEnabled only choose the image. overrideStatus and
   // lockedStatus are only copied onto the status child. orientation rotates the image and moves
   // the status child.
   @NiagaraProperty
   (
      name = "errorStatus",
      type = "boolean",
      defaultValue = "BBoolean.FALSE"
   ),

   @NiagaraProperty
   (
      name = "operationMode",
      type = "boolean",
      defaultValue = "BBoolean.FALSE"
   ),

   @NiagaraProperty
   (
      name = "overrideStatus",
      type = "boolean",
      defaultValue = "BBoolean.FALSE"
   ),

   @NiagaraProperty
   (
      name = "lockedStatus",
      type = "boolean",
      defaultValue = "false"
   ),

   @NiagaraProperty
   (
      name = "deviceEnabled",
      type = "boolean",
      defaultValue = "false"
   ),

   @NiagaraProperty
   (
      name = "orientation",
      type = "oasGraphicLibrary:OasOrientation",
      defaultValue = "BOasOrientation.right"
   ),

   @NiagaraProperty
   (
      name = "iostatus",
      type = "oasGraphicLibrary:OasIoStatusWidget",
      defaultValue = "new BOasIoStatusWidget()"
   )
})
//@formatter:on
public class BOasBurnerWidget extends BOasBaseWidget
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
  // deviceEnabled -
  // ----------------------------------------

  /**
   * Slot for the {@code deviceEnabled} property.
   * @see #getDeviceEnabled
   * @see #setDeviceEnabled
   */
  public static final Property deviceEnabled = newProperty(0, false, null);

  /**
   * Get the {@code deviceEnabled} property.
   * @see #deviceEnabled
   */
  public boolean getDeviceEnabled() {
    return getBoolean(deviceEnabled);
  }

  /**
   * Set the {@code deviceEnabled} property.
   * @see #deviceEnabled
   */
  public void setDeviceEnabled(boolean v) {
    setBoolean(deviceEnabled, v, null);
  }

  // ----------------------------------------
  // orientation -
  // ----------------------------------------

  /**
   * Slot for the {@code orientation} property.
   * @see #getOrientation
   * @see #setOrientation
   */
  public static final Property orientation = newProperty(0, BOasOrientation.right, null);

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
   * {@code BOasBurnerWidget} Type.
   */
  public static final Type TYPE = Sys.loadType(BOasBurnerWidget.class);

  /**
   * Set the preferred size of the widget.
   */
  @Override
  public void computePreferredSize() {
    // The same fixed size is used for every orientation, so the 182 by 66 image is laid into the
    // same 260 by 120 box whichever way it is turned.
    setPreferredSize(260, 120);
  }

  /**
   * Handle property changes.
   */
  @Override
  public void changed(Property prop, Context cx) {
    // Any of these six changes only repaints and no layout runs, so paintWidget re-places the
    // status child itself before drawing it. Changes to the iostatus slot or any other property
    // trigger nothing here.
    if (prop.equals(orientation) ||
        prop.equals(deviceEnabled) ||
        prop.equals(errorStatus) ||
        prop.equals(operationMode) ||
        prop.equals(overrideStatus) ||
        prop.equals(lockedStatus)) {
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
    // Uses the same center as paintWidget, so layout and paint agree on where the status child
    // goes.
    BPoint center = calcWidgetCenterPoint();

    // Only status children are positioned here. Any other kind of child keeps the bounds it
    // already has.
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
   * @param g the graphics context used for painting the widget
   */
  @Override
  public void paintWidget(Graphics g) {
    // The rotation comes from the orientation ordinal. The centering below uses the size of the
    // rotated image.
    BImage img = getImage().transform(getRotation(getOrientation()));
    BPoint center = calcWidgetCenterPoint();

    // The image is centered on the widget and then shifted 13 units along x, in every orientation.
    double x = (center.x() - img.getWidth() / 2.0) + 13.0;
    double y = center.y() - img.getHeight() / 2.0;

    paintImage(g, img, x, y);

    // Position and flags are refreshed right before painting because changed() does not lay out.
    // Hidden status children are neither moved nor painted.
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
    // The image size here comes from the fixed 66 by 182 values, not from the loaded SVG.
    calcIoStatusPosition(child, getOrientation(), x, y, getImageHeight(), getImageWidth());
    // The parent's flags overwrite the child's values on every layout and paint, so the parent is
    // the source of both flags.
    child.setOverrideStatus(getOverrideStatus());
    child.setLockedStatus(getLockedStatus());
  }

  /**
   * Calculates the position of the IO status widget based on the parent widget's orientation and image dimensions.
   * @param iostatus The IO status widget to be positioned.
   * @param orientation The orientation of the parent widget.
   * @param parentX The x-coordinate of the parent widget's center.
   * @param parentY The y-coordinate of the parent widget's center.
   * @param parentHeight The height of the parent widget's image.
   * @param parentWidth The width of the parent widget's image.
   */
  public void calcIoStatusPosition(BWidget iostatus, BOasOrientation orientation, double parentX, double parentY, double parentHeight, double parentWidth) {
    double offsetX;
    double offsetY;

    // Sets a 25 by 25 size on every call. The sizes read below follow from this call.
    iostatus.setPreferredSize(25, 25);

    double ioWidth = iostatus.getPreferredWidth();
    double ioHeight = iostatus.getPreferredHeight();

    double ioX = parentX - ioWidth / 2.0;
    double ioY = parentY - ioHeight / 2.0;

    // With the 66 by 182 image and a 25 by 25 child: offsetY = 33 + 12.5 = 45.5 and offsetX = 91 +
    // 12.5 = 103.5.
    offsetY = (parentHeight / 2.0) + (ioHeight / 2.0);
    offsetX = (parentWidth / 2.0) + (ioWidth / 2.0);

    // Ordinals other than 0 to 3 add no offset, which leaves the child centered on the parent
    // center.
    switch (orientation.getOrdinal()) {
      case BOasOrientation.RIGHT:
      case BOasOrientation.LEFT:
        // Example for right and left: ioY = cy - 12.5 + 45.5 - 24 = cy + 9 and ioX = cx - 12.5 +
        // 103.5 - 108 = cx - 17. Both rotations use the same spot.
        ioY += offsetY - 24;
        ioX += offsetX - 108;
        break;
      case BOasOrientation.UP:
      case BOasOrientation.DOWN:
        // Example for up and down: both axes use width-based offsets. ioX = cx - 12.5 + 103.5
        // = cx + 91 and ioY = cy - 12.5 + 91 + 12.5 = cy + 91.
        ioX += offsetX;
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
    return getImage(getErrorStatus(), getOperationMode(), getDeviceEnabled());
  }


  private BImage getImage(boolean errorStatus, boolean operationMode, boolean deviceEnabled) {
    String path;
    // Error wins over every other state and returns at once, so operationMode and deviceEnabled
    // are ignored while it is set.
    if (errorStatus) {
      path = "module://oasGraphicLibrary/rc/widget/heating/burner/burner_errorstatus.svg";
      return BImage.make(BOrd.make(path));
    }
    // The off image is the fallback when neither flag below is set.
    path = "module://oasGraphicLibrary/rc/widget/heating/burner/burner_off.svg";
    BImage img = BImage.make(BOrd.make(path));

    if (operationMode) {
      path = "module://oasGraphicLibrary/rc/widget/heating/burner/burner_operationmode.svg";
      img = BImage.make(BOrd.make(path));
    }
    // This flag is checked last, so when both flags are true the deviceEnabled image replaces the
    // operationMode one.
    if (deviceEnabled) {
      path = "module://oasGraphicLibrary/rc/widget/heating/burner/burner_enabled.svg";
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
    return 66.0;
  }

  /**
   * Get the width of the image.
   * @return the image width
   */
  @Override
  protected double getImageWidth() {
    return 182.0;
  }

  /**
   * Get the rotation transformation for the image.
   * @return the rotation transformation
   */
  private BTransform getRotation(BOasOrientation orientation) {
    BTransform rotate;
    // Right, up, left and down map to 0, 270, 180 and 90 degrees. Any other ordinal gets no
    // rotation.
    switch (orientation.getOrdinal()) {
      case BOasOrientation.RIGHT:
        rotate = BTransform.makeRotate(0);
        break;
      case BOasOrientation.UP:
        rotate = BTransform.makeRotate(270);
        break;
      case BOasOrientation.LEFT:
        rotate = BTransform.makeRotate(180);
        break;
      case BOasOrientation.DOWN:
        rotate = BTransform.makeRotate(90);
        break;
      default:
        rotate = BTransform.makeRotate(0);
    }
    return rotate;
  }
}
