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
 * Represents the electric steam humidifier widget
 * 
 * Properties:
 * - errorStatus:			BBoolean | the error status
 * - operationMode:			BBoolean
 * - overrideStatus:		BBoolean | indicates true if an override is set
 * - lockedStatus:			BBoolean | indicates true if the manual automatic is set
 * - orientation:			OasOrientation (enumeration) [up, down, left, right]
 * - iostatus:				oasIoStatusWidget | Status of incoming data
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
public class BOasElectricSteamHumidifierWidget extends BOasBaseWidget {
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

	public static final Type TYPE = Sys.loadType(BOasElectricSteamHumidifierWidget.class);

	/* **********************************************************************************************
	* 	PUBLIC WIDGET METHODS
	* **********************************************************************************************/
	/**
	 * Updates the preferred size whenever the widget is computed.
	 */
	public void computePreferredSize()
	{
		this.setPreferredSize(100, 100);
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


	public void doLayout(BWidget[] children) {
		// Positions every io status child whether or not it is visible.
		BPoint centreWidget = this.calcWidgetCenterPoint();
		for(BWidget child: children) {
			if (child instanceof BOasIoStatusWidget) {
				this.updateIoStatus((BOasIoStatusWidget)child, centreWidget.x(), centreWidget.y());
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
		// getImage returns unrotated artwork, so the rotation is applied here before centring. The
		// centring below therefore uses the rotated size.
		image = image.transform(this.getRotation(this.getOrientation()));
		BPoint centreWidget = this.calcWidgetCenterPoint();

		// Centres the rotated image on the widget, then nudges it by +1 in x and -2 in y.
		paintImage(g, image,
				centreWidget.x()-(image.getWidth()/2)+1,
				centreWidget.y()-(image.getHeight()/2)-2);
		
		for(BWidget child: getChildWidgets()) {
			// Hidden indicators are neither positioned nor painted here, while doLayout still
			// positions them.
			if (child instanceof BOasIoStatusWidget && child.isVisible()) {
				// Refreshing before each paint makes orientation and flag changes show on the next
				// repaint without a layout pass.
				this.updateIoStatus((BOasIoStatusWidget)child, centreWidget.x(), centreWidget.y());
				paintChild(g, child);
			}
		}
	}

	
	/**
	 * Update iostatus position and set status components
	 * 
	 */
	private void updateIoStatus(BOasIoStatusWidget ioStatus, double centreWidgetX, double centreWidgetY) {
		calcIoStatusPosition(
				ioStatus, 
				this.getOrientation(), 
				centreWidgetX, 
				centreWidgetY,
				this.getImageHeight(),
				this.getImageWidth()
		);
		// Override and locked flags reach the io status widget only through this copy on layout
		// and paint, so changed() must keep repainting on both properties.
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
			// Ordinals 0 and 2. With the fixed 115 x 43 image and the 25 x 25 indicator, offsetY =
			// 57.5 + 12.5 = 70 and offsetX = 21.5 + 12.5 = 34, so the top-left lands at (cx + 22.5,
			// cy + 37.5).
			childY += offsetY-20;
			childX += offsetX + 1;
			break;
		case BOasOrientation.UP:
		case BOasOrientation.DOWN:
			// Ordinals 1 and 3. Both offsets come from the image width, giving a top-left of (cx +
			// 21.5, cy + 21.5), without the extra 1 in x.
			childY += imgWidth/2+childHeight/2;
			childX += offsetX;
			break;
		// Any other ordinal leaves the indicator centred on the widget's centre point.
		default:
			break;
		}
		
		ioStatus.setBounds(childX, childY, childWidth, childHeight);
	}

	
	/**
	 * Widget's image offset x
	 * 
	 */
	@Override
	protected double getOffsetX() {
		return -13;
	}
	
	
	/**
	 * Returns the image to paint in the screen based on the widget's settings. 
	 * Change images on error status and operation mode.
	 */
	@Override
	protected BImage getImage() {
		BImage result = BImage.make(
				BOrd.make("module://oasGraphicLibrary/rc/" 
					+ "widget/aircondition/electricsteamhumidifier/"
					+ "electricSteamHumidifier.svg")
				);
		
	    // Error takes precedence over operation mode. The returned image is never rotated here.
	    if (this.getErrorStatus()) {
	    	result = BImage.make(
					BOrd.make("module://oasGraphicLibrary/rc/" 
						+ "widget/aircondition/electricsteamhumidifier/"
						+ "electricSteamHumidifierError.svg")
					);
	    } else if (this.getOperationMode()) {
	    	result = BImage.make(
					BOrd.make("module://oasGraphicLibrary/rc/" 
						+ "widget/aircondition/electricsteamhumidifier/"
						+ "electricSteamHumidifierOperationMode.svg")
					);
		}
	    
	    return result;
	}
	
	
	/**
	 * Fixed widget's image height
	 */
	@Override
	protected double getImageHeight() {
		// This feeds the io status placement, not the painted image, which takes its size from the
		// artwork, so it must be kept in step by hand.
		return 115;
	}
	
	
	/**
	 * Fixed widget's image width
	 */
	@Override
	protected double getImageWidth() {
		return 43;
	}
	
	
	/**
	 * Return the BTransform for the rotation.
	 * 
	 * @param orientation the orientation of the widget
	 * @return the rotation transform
	 */
	private BTransform getRotation(BOasOrientation orientation) {
	    BTransform rotation;
	    switch(orientation.getOrdinal()) {
		    case BOasOrientation.RIGHT:
		    	rotation = BTransform.makeRotate(0); 
		    	break;
		    case BOasOrientation.UP:
		    	// Ordinals 1 and 3 map to 270 and 90 degrees, and 0 and 2 map to 0 and 180. Any
		    	// other ordinal gives no rotation.
		    	rotation = BTransform.makeRotate(270); 
		    	break;
		    case BOasOrientation.LEFT:
		    	rotation = BTransform.makeRotate(180); 
		    	break;
		    case BOasOrientation.DOWN:
		    	rotation = BTransform.makeRotate(90); 
		    	break;
		    default: 
		    	rotation = BTransform.makeRotate(0);
	    }
	    
	    return rotation;
	}
}
