package com.branonor.graphic.wb.widgets.heating;

import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;
import com.branonor.graphic.wb.widgets.general.BOasIoStatusWidget;
import com.branonor.graphic.wb.widgets.general.BOasMotorWidget;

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
 * BOasButterflyValveWidget is a custom widget that represents a Butterfly Valve.
 * It shows a motor and an IO status that can display the override and locked states.
 */
@NiagaraType

//@formatter:off
@NiagaraProperties
({
   // overrideStatus and lockedStatus are only copied onto the status child, and the valve image
   // has a single state. motor and iostatus are child widgets placed around the image.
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
      name = "orientation",
      type = "oasGraphicLibrary:OasOrientation",
      defaultValue = "BOasOrientation.up"
   ),

   @NiagaraProperty
   (
      name = "motor",
      type = "oasGraphicLibrary:OasMotorWidget",
      defaultValue = "new BOasMotorWidget()"
   ),

   @NiagaraProperty
   (
      name = "iostatus",
      type = "oasGraphicLibrary:OasIoStatusWidget",
      defaultValue = "new BOasIoStatusWidget()"
   )
})
//@formatter:on
public class BOasButterflyValveWidget extends BOasBaseWidget
{
  /*
   * ------------------------------------------------------------------------
   * ------------------------ GENERATED PROPERTY CODE ------------------------
   * ------------------------------------------------------------------------
   */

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
  // motor -
  // ----------------------------------------

  /**
   * Slot for the {@code motor} property.
   * @see #getMotor
   * @see #setMotor
   */
  public static final Property motor = newProperty(0, new BOasMotorWidget(), null);

  /**
   * Get the {@code motor} property.
   * @see #motor
   */
  public BOasMotorWidget getMotor() {
    return (BOasMotorWidget) get(motor);
  }

  /**
   * Set the {@code motor} property.
   * @see #motor
   */
  public void setMotor(BOasMotorWidget v) {
    set(motor, v, null);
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
   * {@code BOasButterflyValveWidget} Type.
   */
  public static final Type TYPE = Sys.loadType(BOasButterflyValveWidget.class);

  /**
   * Compute the preferred size of the widget.
   */
  @Override
  public void computePreferredSize() {
    setPreferredSize(130, 80);
  }

  /**
   * Handle property changes.
   */
  @Override
  public void changed(Property prop, Context cx) {

    // Layout runs before repaint so the motor and status child move to their new positions, and
    // the status child gets the override and locked flags, before the next paint.
    if (prop.equals(orientation) || prop.equals(overrideStatus) || prop.equals(lockedStatus)) {
      layout();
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
    // Motor and status children are positioned here. Other kinds of children keep their bounds.
    for (BWidget child : kids) {
      if (child instanceof BOasIoStatusWidget) {
        updateIoStatus((BOasIoStatusWidget) child, center.x(), center.y());
      } else if (child instanceof BOasMotorWidget) {
        calculateMotorBounds((BOasMotorWidget) child, getOrientation(), center.x(), center.y());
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

    // The valve image is centered exactly on the widget center, using the rotated image's size and
    // no horizontal shift.
    BImage img = getImage().transform(getRotation(getOrientation()));
    BPoint center = calcWidgetCenterPoint();

    paintImage(g, img, center.x() - img.getWidth() / 2.0, center.y() - img.getHeight() / 2.0);

    // Both children are re-placed right before painting. Hidden ones are neither moved nor
    // painted.
    for (BWidget child : getChildWidgets()) {
      if (child instanceof BOasMotorWidget && child.isVisible()) {
        calculateMotorBounds((BOasMotorWidget) child, getOrientation(), center.x(), center.y());
        paintChild(g, child);

      } else if (child instanceof BOasIoStatusWidget && child.isVisible()) {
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
    // The image size here comes from the fixed 30 by 15 values, not from the loaded SVG.
    calcIoStatusPosition(child, getOrientation(), x, y, getImageHeight(), getImageWidth());
    // The parent's flags are pushed onto the child on every layout and paint.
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

    // With the 30 by 15 image and a 25 by 25 child: offsetY = 15 + 12.5 = 27.5 and offsetX = 7.5 +
    // 12.5 = 20.
    offsetY = (parentHeight / 2.0) + (ioHeight / 2.0);
    offsetX = (parentWidth / 2.0) + (ioWidth / 2.0);

    // Ordinals other than 0 to 3 add no offset, which leaves the child centered on the parent
    // center.
    switch (widgetOrientation.getOrdinal()) {
      case BOasOrientation.RIGHT:
      case BOasOrientation.LEFT:
        // Example for right and left: ioX = cx - 12.5 + 20 = cx + 7.5 and ioY = cy - 12.5 + 27.5
        // = cy + 15.
        ioY += offsetY;
        ioX += offsetX;
        break;

      case BOasOrientation.UP:
      case BOasOrientation.DOWN:
        // For up and down the height-based offset goes on x and the width-based one on y: ioX
        // = cx - 12.5 + 27.5 = cx + 15 and ioY = cy - 12.5 + 20 = cy + 7.5.
        ioX += offsetY;
        ioY += parentWidth / 2.0 + ioHeight / 2.0;
        break;
    }

    iostatus.setBounds(ioX, ioY, ioWidth, ioHeight);
  }

  /**
   * Get the SVG image for the custom widget.
   * @return the SVG image
   */
  @Override
  protected BImage getImage() {
    // There is one image for every state, so no flag changes what is drawn here.
    return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/heating/butterflyvalve/butterfly_valve.svg"));
  }

  /**
   * Get the height of the image.
   * @return the image height
   */
  @Override
  protected double getImageHeight() {
    return 30.0;
  }

  /**
   * Get the width of the image.
   * @return the image width
   */
  @Override
  protected double getImageWidth() {
    return 15.0;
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
   * Get the rotation transformation for the image.
   * @return the rotation transformation
   */
  private BTransform getRotation(BOasOrientation orientation) {
    BTransform rotate;
    // Right, up, left and down map to 90, 180, 270 and 0 degrees. Any other ordinal gets no
    // rotation.
    switch (orientation.getOrdinal()) {
      case BOasOrientation.RIGHT:
        rotate = BTransform.makeRotate(90);
        break;
      case BOasOrientation.UP:
        rotate = BTransform.makeRotate(180);
        break;
      case BOasOrientation.LEFT:
        rotate = BTransform.makeRotate(270);
        break;
      case BOasOrientation.DOWN:
        rotate = BTransform.makeRotate(0);
        break;
      default:
        rotate = BTransform.makeRotate(0);
    }
    return rotate;
  }

  /**
   * Calculates the bounds of the motor widget based on the valve orientation relative to a given center point.
   *
   * This method adjusts the position of the motor widget according to the orientation, ensuring it is placed
   * correctly relative to the center coordinates.
   *
   * @param motor The motor widget to be positioned.
   * @param valveOrientation The orientation of the valve.
   * @param centerX The x-coordinate of the center point.
   * @param centerY The y-coordinate of the center point.
   */
  private void calculateMotorBounds(BOasMotorWidget motor,
                                    BOasOrientation valveOrientation,
                                    double centerX,
                                    double centerY) {

    // Sets a 16 by 16 size on every call before reading it back.
    motor.setPreferredSize(16, 16);

    double motorWidth = motor.getPreferredWidth();
    double motorHeight = motor.getPreferredHeight();

    double motorX = centerX - motorWidth / 2.0;
    double motorY = centerY - motorHeight / 2.0;
    // The distance uses the image width, not its height. With the default sizes it is 15 / 2 + 16
    // / 2 = 15.5.
    double offset = getImageWidth() / 2.0 + motorHeight / 2.0;

    // Example around center (cx, cy): the top-left starts at (cx - 8, cy - 8). Right moves it to
    // y = cy - 23.5, up to x = cx - 23.5, left to y = cy + 7.5 and down to x = cx + 7.5. Other
    // ordinals leave it centered.
    switch (valveOrientation.getOrdinal()) {
      case BOasOrientation.RIGHT:
        motorY -= offset;
        break;
      case BOasOrientation.UP:
        motorX -= offset;
        break;
      case BOasOrientation.LEFT:
        motorY += offset;
        break;
      case BOasOrientation.DOWN:
        motorX += offset;
        break;
    }

    motor.setBounds(motorX, motorY, motorWidth, motorHeight);
  }
}
