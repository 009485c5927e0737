package com.branonor.graphic.wb.bindings;

import com.branonor.graphic.components.enums.BOasPopupMode;
import com.tridium.ui.UiEnv;

import java.awt.event.MouseEvent;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.BFormat;

/**
 * Popup on mouse click
 */
@NiagaraType(
	agent = @AgentOn(
		types =
			{
			"bajaui:Widget", "baja:Value"
			} )
)
@NiagaraProperties( {
		  // There is one target, the inherited ord, with feedback, title, popupMode and modal.
		  // Unlike the double binding, popupMode here has no READONLY flag and can be edited.
		  @NiagaraProperty(
			name = "feedback",
			type = "baja:Ord",
			defaultValue = "BOrd.NULL" ),
	@NiagaraProperty(
			  name = "title",
			  type = "baja:Format",
			  defaultValue = "BFormat.make(\"%name%\")" ),
	@NiagaraProperty(
                      name = "popupMode",
                      type = "oasGraphicLibrary:OasPopupMode",
                      defaultValue = "BOasPopupMode.Override" ),
		  @NiagaraProperty(
              name = "modal",
              type = "boolean",
              defaultValue = "true" )
} )
@NiagaraAction(
	name = "mouseEvent",
	parameterType = "baja:MouseEvent",
	defaultValue = "new BMouseEvent()" )
public class BOasPopupBinding extends BBinding
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "feedback"
////////////////////////////////////////////////////////////////

/**
* Slot for the {@code feedback} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#getFeedback
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#setFeedback
*/
public static final Property feedback = newProperty(0, BOrd.NULL, null);

/**
* Get the {@code feedback} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#feedback
*/
public BOrd getFeedback() { return (BOrd)get(feedback); }

/**
* Set the {@code feedback} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#feedback
*/
public void setFeedback(BOrd v) { set(feedback, v, null); }

////////////////////////////////////////////////////////////////
// Property "title"
////////////////////////////////////////////////////////////////

/**
* Slot for the {@code title} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#getTitle
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#setTitle
*/
public static final Property title = newProperty(0, BFormat.make("%name%"), null);

/**
* Get the {@code title} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#title
*/
public BFormat getTitle() { return (BFormat)get(title); }

/**
* Set the {@code title} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#title
*/
public void setTitle(BFormat v) { set(title, v, null); }

////////////////////////////////////////////////////////////////
// Property "popupMode"
////////////////////////////////////////////////////////////////

/**
* Slot for the {@code popupMode} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#getPopupMode
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#setPopupMode
*/
public static final Property popupMode = newProperty(0, BOasPopupMode.Override, null);

/**
* Get the {@code popupMode} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#popupMode
*/
public BOasPopupMode getPopupMode() { return (BOasPopupMode)get(popupMode); }

/**
* Set the {@code popupMode} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#popupMode
*/
public void setPopupMode(BOasPopupMode v) { set(popupMode, v, null); }

////////////////////////////////////////////////////////////////
// Property "modal"
////////////////////////////////////////////////////////////////

/**
* Slot for the {@code modal} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#getModal
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#setModal
*/
public static final Property modal = newProperty(0, true, null);

/**
* Get the {@code modal} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#modal
*/
public boolean getModal() { return getBoolean(modal); }

/**
* Set the {@code modal} property.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#modal
*/
public void setModal(boolean v) { setBoolean(modal, v, null); }

////////////////////////////////////////////////////////////////
// Action "mouseEvent"
////////////////////////////////////////////////////////////////

/**
* Slot for the {@code mouseEvent} action.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#mouseEvent
*/
public static final Action mouseEvent = newAction(0, new BMouseEvent(), null);

/**
* Invoke the {@code mouseEvent} action.
* @see com.branonor.graphic.wb.bindings.BOasPopupBinding#mouseEvent
*/
public void mouseEvent(BMouseEvent parameter) { invoke(mouseEvent, parameter, null); }

//region Type
  @Override
public Type getType() { return TYPE; }

public static final Type TYPE = Sys.loadType(BOasPopupBinding.class);
//endregion

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    //
    // +lifecycle
    //
    @Override public void started()
    {
        super.started();    
        // Without a widget no mouse link is made, so the hover cursor below never changes.
        if (getWidget() != null)
        {
            // This routes the widget's mouse events into the mouseEvent action, and doMouseEvent
            // handles that action.
            linkTo(getWidget(), BWidget.mouseEvent, mouseEvent);
        }
    }
    //
    // -lifecycle
    //
    
    //
    // Methods dealing with events
    //

    public void doMouseEvent(BMouseEvent event)
    {
        // Ids are the java.awt.event.MouseEvent constants. Ids without a case, such as MOUSE_MOVED
        // or MOUSE_DRAGGED, fall through with no effect.
        switch (event.getId())
        {
        // A press is ignored. Only release, enter and exit reach a handler.
        case MouseEvent.MOUSE_PRESSED:
            break;
        case MouseEvent.MOUSE_RELEASED:
            releases(event);
            break;
        case MouseEvent.MOUSE_ENTERED:
            entered(event);
            break;
        case MouseEvent.MOUSE_EXITED:
            exited(event);
            break;
        }
    }

    // MOUSE_RELEASED: the mouse button was released over the widget.
    private void releases(BMouseEvent event)
    {
        BWidgetShell shell = getShell();
        // Only a left-button release over the widget of a binding with an ord opens the popup, as a
        // dialog in the shell.
        if (!isOver || !event.isButton1Down() || getOrd().isNull() || null == shell)
        {
            return;
        }
        BComponent target = getTarget().getComponent();
        PopupDialog dialog = new PopupDialog(shell, getTitle().format(target), getModal());
        dialog.add(null, target, getFeedback(), getPopupMode());
        dialog.open();
    }

    // MOUSE_ENTERED: the cursor entered the widget area.
    private void entered(BMouseEvent event)
    {
        BWidgetShell shell = getShell();
        isOver = true;
        // With no shell the cursor is not touched and restoreCursor keeps its last value, but
        // isOver is still set.
        if (null != shell)
        {
            // The hand cursor is shown only when an ord is set and the environment reports a
            // mouse.
            if (!getOrd().isNull() && UiEnv.get().hasMouse())
            {
                // The previous cursor returned here is what exited() restores.
                restoreCursor = getWidget().setMouseCursor(MouseCursor.hand);
            }
            else
            {
                // The binding's ord is not defined, thus there is 
                // nothing active attached to the widget.  
                restoreCursor = null;
            }
        }
    }

    // MOUSE_EXITED: the cursor left the widget area.
    private void exited(BMouseEvent event)
    {
        isOver = false;
        // Null means enter changed no cursor, so there is nothing to put back.
        if (restoreCursor != null)
        {
            getWidget().setMouseCursor(restoreCursor);
        }
    }

    // This is the cursor to restore on exit. It is null when no hand cursor was set.
    private MouseCursor restoreCursor;
    // True between an enter event and the following exit event.
    private boolean isOver = false;
}
