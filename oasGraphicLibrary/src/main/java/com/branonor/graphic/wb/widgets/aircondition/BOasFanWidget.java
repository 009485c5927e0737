package com.branonor.graphic.wb.widgets.aircondition;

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
 * Represents the fan widget. 
 * 
 * Properties:
 * - errorStatus 			  BBoolean | the error status
 * - operationMode		  BBoolean | the operation mode
 * - overrideStatus		  BBoolean | indicates the override status
 * - lockedStatus			  BBoolean | indicates the locked status
 * - orientation			  OasOrientation (enum) [up, down, left, right]
 * - iostatus		      oasIoStatusWidget
 * 
 */
@NiagaraType
@NiagaraProperties({
	@NiagaraProperty(
			name="errorStatus",
			type="boolean",
			defaultValue="BBoolean.FALSE"
		),
	@NiagaraProperty(
			name="operationMode",
			type="boolean",
			defaultValue="BBoolean.FALSE"
		),
	@NiagaraProperty(
			name="overrideStatus",
			type="boolean",
			defaultValue="BBoolean.FALSE"
		),
	@NiagaraProperty(
			name="lockedStatus",
			type="boolean",
			defaultValue="BBoolean.FALSE"
		),
	@NiagaraProperty(
			name="orientation",
			type="oasGraphicLibrary:OasOrientation",
			defaultValue="BOasOrientation.up"
		),
	@NiagaraProperty(
			name="iostatus",
			type="oasGraphicLibrary:OasIoStatusWidget",
			defaultValue="new BOasIoStatusWidget()"
		)		
})
public class BOasFanWidget extends BOasBaseWidget {
	/*API BEGIN*/
	
	public static final Property errorStatus=newProperty(0,BBoolean.FALSE,null);
	public boolean getErrorStatus() {return getBoolean(errorStatus);}
	public void setErrorStatus(boolean v) {setBoolean(errorStatus,v,null);}

	public static final Property operationMode=newProperty(0,BBoolean.FALSE,null);
	public boolean getOperationMode() {return getBoolean(operationMode);}
	public void setOperationMode(boolean v) {setBoolean(operationMode,v,null);}

	public static final Property overrideStatus=newProperty(0,BBoolean.FALSE,null);
	public boolean getOverrideStatus() {return getBoolean(overrideStatus);}
	public void setOverrideStatus(boolean v) {setBoolean(overrideStatus,v,null);}

	public static final Property lockedStatus=newProperty(0,BBoolean.FALSE,null);
	public boolean getLockedStatus() {return getBoolean(lockedStatus);}
	public void setLockedStatus(boolean v) {setBoolean(lockedStatus,v,null);}

	public static final Property orientation=newProperty(0,BOasOrientation.up,null);
	public BOasOrientation getOrientation() {return (BOasOrientation)get(orientation);}
	public void setOrientation(BOasOrientation v) {set(orientation,v,null);}

	public static final Property iostatus=newProperty(0,new BOasIoStatusWidget(),null);
	public BOasIoStatusWidget getIostatus() {return(BOasIoStatusWidget)get(iostatus);}
	public void setIostatus(BOasIoStatusWidget v) {set(iostatus,v,null);}

	/*API END*/
	@Override public Type getType(){return TYPE;}
	/* GENERATED API END */


	public static final Type TYPE = Sys.loadType(BOasFanWidget.class);

	
	/* **********************************************************************************************
	 * 	PUBLIC WIDGET METHODS
	 * **********************************************************************************************/
	/**
	 * Updates the preferred size whenever the widget is computed.
	 */
	public void computePreferredSize()
	{
		this.setPreferredSize(80, 80);
	}
	
	@Override
	public void changed(Property prop, Context cx) {
		// Only these properties trigger a repaint. A change to iostatus itself is not handled
		// here.
		if(prop.equals(orientation) 
				|| prop.equals(errorStatus) 
				|| prop.equals(operationMode)
				|| prop.equals(overrideStatus)
				|| prop.equals(lockedStatus)) {
			repaint();
		}
	}

	
	/**
	 * <p>Called whenever the size of the widget changes or when the child component of the widget get called.
	 * 
	 * <p>In this case we obtain the centre point of the widget and update the position of the io status widget</p>
	 * 
	 */
	public void doLayout(BWidget[] children) {
		BPoint centreWidget = this.calcWidgetCenterPoint();
		// Positions every io status child whether or not it is visible.
		for(BWidget child: children) {
			if (child instanceof BOasIoStatusWidget) {
				updateIoStatus((BOasIoStatusWidget) child,centreWidget.x(),centreWidget.y());
			}
		}
	}
	

	@Override
	protected double getOffsetX() {
		return -13;
	}
	
	
	  @Override
	  protected void paintWidget(Graphics g) {
		BImage img = this.getImage();
		// Rotation comes from the orientation value itself rather than a local switch. getImage
		// always returns the up-facing artwork.
		img = img.transform(this.getOrientation().getRotation());
		BPoint centreWidget = this.calcWidgetCenterPoint();
	
		// Centres the rotated image: its top-left is the centre minus half its width and height.
		paintImage(g, img, centreWidget.x() - img.getWidth()/2, centreWidget.y() - img.getHeight()/2);
	    
	    for(BWidget child: getChildWidgets()) {
			// Hidden indicators are neither positioned nor painted here, while doLayout still
			// positions them.
			if (child instanceof BOasIoStatusWidget && child.isVisible()) {
				updateIoStatus((BOasIoStatusWidget) child,centreWidget.x(),centreWidget.y());
				paintChild(g, child);
			}
		} 
	  }
	  
	  private void updateIoStatus(BOasIoStatusWidget ioStatus, double centreWidgetX, double centreWidgetY) {
			calcIoStatusPosition(
					ioStatus, 
					this.getOrientation(), 
					centreWidgetX, 
					centreWidgetY,
					this.getImageHeight(),
					this.getImageWidth());
			// Override and locked flags reach the io status widget only through this copy on
			// layout and paint, so changed() must keep repainting on both properties.
			ioStatus.setOverrideStatus(this.getOverrideStatus());
			ioStatus.setLockedStatus(this.getLockedStatus());
	  }
	  
	/**
	 * Calculates the position of ioStatusWidget
	 * 
	 * @param ioStatus the io status widget
	 * 
	 */
	public void calcIoStatusPosition(BWidget ioStatus, BOasOrientation widgetOrientation, double centreWidgetX, double centreWidgetY, double imgHeight, double imgWidth) {
		// Forces the indicator to 25 x 25 on every call, replacing any preferred size set
		// elsewhere.
		ioStatus.setPreferredSize(25, 25);
		double childWidth = ioStatus.getPreferredWidth();
		double childHeight = ioStatus.getPreferredHeight();
		double childX = centreWidgetX - (childWidth/2);
		double childY = centreWidgetY - (childHeight/2);
		double offsetY = imgHeight/2+childHeight/2;
		double offsetX = imgWidth/2+childWidth/2;
		
        switch (widgetOrientation.getOrdinal()) {
		case BOasOrientation.RIGHT:
		case BOasOrientation.LEFT:
			// Ordinals 0 and 2. With the fixed 50 x 50 image and the 25 x 25 indicator, offsetY =
			// offsetX = 25 + 12.5 = 37.5, so the top-left lands at (cx + 25, cy + 14).
			childY += offsetY-11;
			childX += offsetX;
			break;
		case BOasOrientation.UP:
		case BOasOrientation.DOWN:
			// Ordinals 1 and 3. Since the image is square, offsetY equals offsetX and the top-left
			// lands at (cx + 25, cy + 25), 11 lower than for 0 and 2.
			childX += offsetY;
			childY += imgWidth/2+childHeight/2;
			break;
		// Any other ordinal leaves the indicator centred on the widget's centre point.
		default:
			break;
        }
        
        ioStatus.setBounds(childX, childY, childWidth, childHeight);
	}

	/**
	 * Return the image to use for the fan 
	 */
	@Override
	protected BImage getImage() {
		// All three images are the up-facing artwork, and orientation is applied only in
		// paintWidget.
		BImage fan = BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/fan/fan_up_off.svg"));
 	  
		if (this.getErrorStatus()) {
			fan = BImage.make(
					BOrd.make("module://oasGraphicLibrary/rc/" 
							+ "widget/aircondition/fan/"
							+ "fan_up_error.svg")
					);
		 } else if(this.getOperationMode()) {
			 fan = BImage.make(
					 BOrd.make("module://oasGraphicLibrary/rc/" 
								+ "widget/aircondition/fan/"
								+ "fan_up_on.svg")
					 );
		 }
		 
		 return fan;
	 }

	 @Override
	 protected double getImageHeight() {
	     // This feeds the io status placement, not the painted image, so it must be kept in step
	     // with the artwork by hand.
	     return 50;
	 }
	 
	 
	 @Override
	 protected double getImageWidth() {
	     return 50;
	 }
}
