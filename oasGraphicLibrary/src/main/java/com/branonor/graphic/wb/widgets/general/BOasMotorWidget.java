/*
 * Draws a motor symbol chosen by the motor type and its state, centred in the widget. paintWidget
 * gets the image through getImage, which builds a resource path from the type's display tag and a
 * state suffix. It rotates the image by orientation only for magnetic motors, then paints it
 * around the centre from calcWidgetCenterPoint. changed repaints on any of the four properties or
 * on layout.
 */
package com.branonor.graphic.wb.widgets.general;

import com.branonor.graphic.components.enums.BOasMotorType;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;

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

@NiagaraType
@NiagaraProperties({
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
        name = "orientation",
        type = "oasGraphicLibrary:OasOrientation",
        defaultValue = "BOasOrientation.up"
    ),
    @NiagaraProperty(
        name = "motorType",
        type = "oasGraphicLibrary:OasMotorType",
        defaultValue = "BOasMotorType.DEFAULT"
    )
})
public class BOasMotorWidget extends BOasBaseWidget
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);
    public boolean getErrorStatus() { return getBoolean(errorStatus); }
    public void setErrorStatus(boolean v) { setBoolean(errorStatus, v, null); }

public static final Property operationMode = newProperty(0, BBoolean.FALSE, null);
    public boolean getOperationMode() { return getBoolean(operationMode); }
    public void setOperationMode(boolean v) { setBoolean(operationMode, v, null); }

public static final Property orientation = newProperty(0, BOasOrientation.up, null);
    public BOasOrientation getOrientation() { return (BOasOrientation)get(orientation); }
    public void setOrientation(BOasOrientation v) { set(orientation, v, null); }

public static final Property motorType = newProperty(0, BOasMotorType.DEFAULT, null);
    public BOasMotorType getMotorType() { return (BOasMotorType)get(motorType); }
    public void setMotorType(BOasMotorType v) { set(motorType, v, null); }

public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final Type TYPE = Sys.loadType(BOasMotorWidget.class);

  public void computePreferredSize()
  {
    // Fixed 40 by 40 preferred size, larger than the 16 by 16 image size reported below.
    setPreferredSize(40, 40);
  }

  public void changed(Property prop, Context context)
  {
    // Repaints for orientation, status, mode, type and layout changes.
    if (prop.equals(orientation) || prop.equals(errorStatus) || prop.equals(operationMode) || prop.equals(motorType) || prop.equals(layout))
    {
      repaint();
    }
  }

  @Override
  public void paintWidget(Graphics g)
  {
    BImage image = getImage();
    // Only the magnetic type follows the orientation property; every other type is drawn
    // unrotated, whatever orientation is set.
    if (getMotorType().equals(BOasMotorType.magnetic))
    {
      image = image.transform(getOrientation().getRotation());
    }
    
    BPoint center = calcWidgetCenterPoint();
    // Offsets by half of the image's own size, so the image's centre lands on the widget centre
    // even after rotation changes its size.
    paintImage(g, image, center.x() - image.getWidth() / 2D, center.y() - image.getHeight() / 2D);
  }
  
  @Override
  protected BImage getImage()
  {
    return getImage(getMotorType(), getOperationMode(), getErrorStatus());
  }

  private BImage getImage(BOasMotorType motorType, boolean operationMode, boolean error)
  {
    // The type's display tag, taken with no context, forms the file name prefix, so each type
    // needs matching _error, _on and _off files in the motor resource folder.
    String imageName = motorType.getDisplayTag(Context.NULL);
    // Error wins over operation mode. With both flags true the file is <tag>_error.svg; with only
    // operationMode it is <tag>_on.svg; otherwise it is <tag>_off.svg.
    if (error)
    {
      imageName += "_error.svg";
    }
    else if (operationMode)
    {
      imageName += "_on.svg";
    }
    else 
    {
      imageName += "_off.svg";
    }
    
    return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/general/motor/" + imageName));
  }

  @Override
  protected double getImageHeight()
  {
    // The image size reported to the base widget is fixed at 16, whatever the widget's size.
    return 16;
  }

  @Override
  protected double getImageWidth()
  {
    return 16;
  }
}
