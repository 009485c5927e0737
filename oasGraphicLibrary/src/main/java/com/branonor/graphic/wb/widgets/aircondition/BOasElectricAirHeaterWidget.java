package com.branonor.graphic.wb.widgets.aircondition;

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
 * The oasElectricAirHeaterWidget represents the widget that shows the electric air heater status.
 * 
 * Properties:
 * - errorStatus: 		   boolean | indicates true if an error occurred
 * - operationMode:		   boolean | indicates true if the operation mode
 * - overrideStatus:	   boolean | indicates true if an override is set
 * - lockedStatus:		   boolean | indicates true if the manual automatic is locked
 * - orientation:		   OasOrientation | the orientation of the widget (up, right, down, left). Defines the angle the widget is rotated
 * - iostatus:			   oasIoStatusWidget | the widget that indicates incoming data status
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
			defaultValue="BOasOrientation.right"
		),
	@NiagaraProperty(
			name="iostatus",
			type="oasGraphicLibrary:OasIoStatusWidget",
			defaultValue="new BOasIoStatusWidget()"
		)	
})
public class BOasElectricAirHeaterWidget extends BOasBaseWidget {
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

	public static final Property orientation=newProperty(0,BOasOrientation.right,null);
	public BOasOrientation getOrientation() {return (BOasOrientation)get(orientation);}
	public void setOrientation(BOasOrientation v) {set(orientation,v,null);}

	public static final Property iostatus=newProperty(0,new BOasIoStatusWidget(),null);
	public BOasIoStatusWidget getIostatus() {return(BOasIoStatusWidget)get(iostatus);}
	public void setIostatus(BOasIoStatusWidget v) {set(iostatus,v,null);}
	
	/*API END*/
	
	@Override public Type getType(){return TYPE;}
	/* GENERATED API END */

	public static final Type TYPE = Sys.loadType(BOasElectricAirHeaterWidget.class);


	
	/* **********************************************************************************************
	* 	PUBLIC WIDGET METHODS
	* **********************************************************************************************/
	/**
	 * Updates the preferred size whenever the widget is computed.
	 */
	public void computePreferredSize()
	{
		// Fixed at 90 x 110 whatever the orientation. The 87 x 43 image fits either way, since
		// rotated it is at most 87 wide.
		this.setPreferredSize(90, 110);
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
		// Positions every io status child whether or not it is visible, and copies the override
		// and locked flags into it.
		BPoint centreWidget = this.calcWidgetCenterPoint();
		for(BWidget child: children) {
			if (child instanceof BOasIoStatusWidget) {
				updateIoStatus((BOasIoStatusWidget)child, centreWidget.x(), centreWidget.y());
			}
		}
	}

	
	/**
	 * <p>Main method that paints the widget in the screen and positions the i/0 status indicator. The overall widget position
	 * is always centred, based on the center point of this widget. Position of the i/o status indicator varies based on the
	 * orientation.</p>
	 * 
	 */
	@Override
	public void paintWidget(Graphics g)
	{
		BImage image = this.getImage();
		BPoint centreWidget = this.calcWidgetCenterPoint();

		// Centres the already rotated image on the widget: its top-left is the centre minus half
		// its width and height.
		paintImage(g, image,
				centreWidget.x()-(image.getWidth()/2.0),
				centreWidget.y()-(image.getHeight()/2.0));
		
		for(BWidget child: getChildWidgets()) {
			// Hidden indicators are neither positioned nor painted here, while doLayout still
			// positions them.
			if (child instanceof BOasIoStatusWidget && child.isVisible()) {
				// Position and flags are refreshed before each paint, so an orientation change
				// shows on the next repaint even without a layout pass.
				this.updateIoStatus((BOasIoStatusWidget)child, centreWidget.x(), centreWidget.y());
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
				this.getImageWidth()
			);
		// Override and locked flags reach the io status widget only through this copy. It runs on
		// every layout and paint, so changed() must keep repainting on overrideStatus and
		// lockedStatus or the indicator shows stale flags.
		ioStatus.setOverrideStatus(this.getOverrideStatus());
		ioStatus.setLockedStatus(this.getLockedStatus());
	}

	
	/**
	 * Calculates the location and places the IO status indicator into the appropriate location.
	 * 
	 * @param ioStatus the io status widget
	 * @param widgetOrientation the orientation of the widget (up, down, left, right)
	 * @param centreWidgetX the centre point of the x coordinate of the widget
	 * @param centreWidgetY the centre point of the y coordinate of the widget
	 * @param imgHeight the height of the widget's image
	 * @param imgWidth	the width of the widget's image
	 */
	public void calcIoStatusPosition(BWidget ioStatus, BOasOrientation widgetOrientation, double centreWidgetX, double centreWidgetY, double imgHeight, double imgWidth) {
        // Forces the indicator to 25 x 25 on every call, so any preferred size set elsewhere is
        // replaced before its bounds are computed.
        ioStatus.setPreferredSize(25, 25);
        double childWidth = ioStatus.getPreferredWidth();
        double childHeight = ioStatus.getPreferredHeight();
        double childX = centreWidgetX - (childWidth/2);
        double childY = centreWidgetY - (childHeight/2);
        double offsetY = imgHeight/2+childHeight/2; // vertical offset
        double offsetX = imgWidth/2+childWidth/2; // horizontal offset
                
        switch (widgetOrientation.getOrdinal()) {
        case BOasOrientation.RIGHT:
        case BOasOrientation.LEFT:
        		// Ordinals 0 and 2. With the fixed 87 x 43 image and the 25 x 25 indicator, offsetY =
        		// 43.5 + 12.5 = 56 and offsetX = 21.5 + 12.5 = 34, so the indicator's top-left
        		// lands at (cx + 21.5, cy + 23.5).
        		childY += offsetY-20;
	        	childX += offsetX;
	        	break;
        case BOasOrientation.UP:
        case BOasOrientation.DOWN:
		        	// Ordinals 1 and 3. Both offsets here come from the image width, so with the
		        	// fixed sizes the indicator's top-left lands at (cx + 21.5, cy + 21.5).
		        	childX += offsetX;
		        	childY += (imgWidth/2+childHeight/2);
		        	break;
        // Any other ordinal leaves the indicator centred on the widget's centre point.
        default:
        		break;
        }
        
        ioStatus.setBounds(childX, childY, childWidth, childHeight);
	}
	
	
	/**
	 * Returns the x position where the widget's image should be painted.
	 * 
	 */
	@Override
	protected double getOffsetX() {
		return -13;
	}
	
	/**
	 * Return the image for the electric air heater widget based on the 
	 * error status mode and operation mode.
	 */
	@Override
	protected BImage getImage() {
		BImage result = BImage.make(
				BOrd.make("module://oasGraphicLibrary/rc/" 
					+ "widget/aircondition/electricairheater/"
					+ "electricAirHeater.svg")
				);
		
		// Error takes precedence over operation mode. With neither set, the plain image is kept.
		if (this.getErrorStatus()) 
		{
			result = BImage.make(
				BOrd.make("module://oasGraphicLibrary/rc/" 
					+ "widget/aircondition/electricairheater/"
					+ "electricAirHeaterError.svg")
				);
		} else if (this.getOperationMode())
		{
			result = BImage.make(
				BOrd.make("module://oasGraphicLibrary/rc/" 
					+ "widget/aircondition/electricairheater/"
					+ "electricAirHeaterOperationMode.svg")
				);
		} 

		// The rotation is applied here rather than in paintWidget, so the width and height that
		// paintWidget centres on belong to the rotated image.
		result = result.transform(this.getRotation(this.getOrientation()));
		
		return result;
		
	}
	
	
	/**
	 * Electric air heater image fixed height
	 */
	@Override
	protected double getImageHeight() {		
		// This feeds the io status placement, while the painted image takes its size from the
		// artwork, so the two must be kept in step by hand.
		return 87;
	}
	
	
	  /**
	   * Electric air heater image fixed width
	   */
	  @Override
	  protected double getImageWidth() {
		  return 43;
	  }
	
	  
	  /**
	   * Determines the rotation of the image based on its orientation.
	   * 
	   * @param orientation the orientation of the widget
	   * @return the rotation transform
	   */
	  private BTransform getRotation(BOasOrientation orientation) {
		  BTransform rotation;
		  
		  // Ordinals 0 to 3 map to 0, 90, 180 and 270 degrees. Any other ordinal leaves the image
		  // unrotated.
		  switch(orientation.getOrdinal()) {
		  	case BOasOrientation.RIGHT:
		  		rotation = BTransform.makeRotate(0);
		  		break;
		  	case BOasOrientation.UP:
		  		rotation = BTransform.makeRotate(90);
		  		break;
		  	case BOasOrientation.LEFT:
		  		rotation = BTransform.makeRotate(180);
		  		break;
		  	case BOasOrientation.DOWN:
		  		rotation = BTransform.makeRotate(270);
		  		break;
		  	default:
		  		rotation = BTransform.makeRotate(0);
		  }
		  
		  return rotation;
	  }
}
