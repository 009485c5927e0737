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
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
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
		// Two popup targets share this binding. The first is the inherited ord with feedback,
		// title and popupMode, and the second is ord2 with feedback2, title2 and popupMode2. Both
		// modes are READONLY, so they stay at Override in the property sheet. Titles default to
		// the %name% format and headTitle to "Operation".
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
				flags = Flags.READONLY,
				defaultValue = "BOasPopupMode.Override" ),
		@NiagaraProperty(
				name = "ord2",
				type = "baja:Ord",
				defaultValue = "BOrd.NULL" ),
		@NiagaraProperty(
				name = "feedback2",
				type = "baja:Ord",
				defaultValue = "BOrd.NULL" ),
		@NiagaraProperty(
				name = "title2",
				type = "baja:Format",
				defaultValue = "BFormat.make(\"%name%\")" ),
		@NiagaraProperty(
				name = "popupMode2",
				type = "oasGraphicLibrary:OasPopupMode",
				flags = Flags.READONLY,
				defaultValue = "BOasPopupMode.Override" ),
		@NiagaraProperty(
				name = "modal",
				type = "boolean",
				defaultValue = "true" ),
		@NiagaraProperty(
				name = "headTitle",
				type = "baja:String",
				defaultValue = "Operation" )
} )
@NiagaraAction(
		name = "mouseEvent",
		parameterType = "baja:MouseEvent",
		defaultValue = "new BMouseEvent()" )
public class BOasDoublePopupBinding extends BBinding
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Property "feedback"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code feedback} property.
	 *
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getFeedback
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setFeedback
	 */
	public static final Property feedback = newProperty(0, BOrd.NULL,
			null);

	/**
	 * Get the {@code feedback} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#feedback
	 */
	public BOrd getFeedback() { return (BOrd)get(feedback); }

	/**
	 * Set the {@code feedback} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#feedback
	 */
	public void setFeedback(BOrd v) { set(feedback, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "title"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code title} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getTitle
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setTitle
	 */
	public static final Property title = newProperty(0, BFormat.make("%name%"), null);

	/**
	 * Get the {@code title} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#title
	 */
	public BFormat getTitle() { return (BFormat)get(title); }

	/**
	 * Set the {@code title} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#title
	 */
	public void setTitle(BFormat v) { set(title, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "popupMode"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code popupMode} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getPopupMode
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setPopupMode
	 */
	public static final Property popupMode = newProperty(Flags.READONLY, BOasPopupMode.Override, null);

	/**
	 * Get the {@code popupMode} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#popupMode
	 */
	public BOasPopupMode getPopupMode() { return (BOasPopupMode)get(popupMode); }

	/**
	 * Set the {@code popupMode} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#popupMode
	 */
	public void setPopupMode(BOasPopupMode v) { set(popupMode, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "ord2"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code ord2} property.
	 *
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getOrd2
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setOrd2
	 */
	public static final Property ord2 = newProperty(0, BOrd.NULL,
			null);

	/**
	 * Get the {@code ord2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#ord2
	 */
	public BOrd getOrd2() { return (BOrd)get(ord2); }

	/**
	 * Set the {@code ord2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#ord2
	 */
	public void setOrd2(BOrd v) { set(ord2, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "feedback2"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code feedback2} property.
	 *
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getFeedback2
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setFeedback2
	 */
	public static final Property feedback2 = newProperty(0, BOrd.NULL,
			null);

	/**
	 * Get the {@code feedback2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#feedback2
	 */
	public BOrd getFeedback2() { return (BOrd)get(feedback2); }

	/**
	 * Set the {@code feedback2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#feedback2
	 */
	public void setFeedback2(BOrd v) { set(feedback2, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "title2"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code title2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getTitle2
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setTitle2
	 */
	public static final Property title2 = newProperty(0, BFormat.make("%name%"), null);

	/**
	 * Get the {@code title2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#title2
	 */
	public BFormat getTitle2() { return (BFormat)get(title2); }

	/**
	 * Set the {@code title2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#title2
	 */
	public void setTitle2(BFormat v) { set(title2, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "popupMode2"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code popupMode2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getPopupMode2
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setPopupMode2
	 */
	public static final Property popupMode2 = newProperty(Flags.READONLY, BOasPopupMode.Override, null);

	/**
	 * Get the {@code popupMode2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#popupMode2
	 */
	public BOasPopupMode getPopupMode2() { return (BOasPopupMode)get(popupMode2); }

	/**
	 * Set the {@code popupMode2} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#popupMode2
	 */
	public void setPopupMode2(BOasPopupMode v) { set(popupMode2, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "modal"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code modal} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getModal
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setModal
	 */
	public static final Property modal = newProperty(0, true, null);

	/**
	 * Get the {@code modal} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#modal
	 */
	public boolean getModal() { return getBoolean(modal); }

	/**
	 * Set the {@code modal} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#modal
	 */
	public void setModal(boolean v) { setBoolean(modal, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "headTitle"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code headTitle} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#getHeadTitle
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#setHeadTitle
	 */
	public static final Property headTitle = newProperty(0, "Operation", null);

	/**
	 * Get the {@code headTitle} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#headTitle
	 */
	public String getHeadTitle() { return getString(headTitle); }

	/**
	 * Set the {@code headTitle} property.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#headTitle
	 */
	public void setHeadTitle(String v) { setString(headTitle, v, null); }

	////////////////////////////////////////////////////////////////
	// Action "mouseEvent"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code mouseEvent} action.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#mouseEvent
	 */
	public static final Action mouseEvent = newAction(0, new BMouseEvent(), null);

	/**
	 * Invoke the {@code mouseEvent} action.
	 * @see com.branonor.graphic.wb.bindings.BOasDoublePopupBinding#mouseEvent
	 */
	public void mouseEvent(BMouseEvent parameter) { invoke(mouseEvent, parameter, null); }

	//region Type
	@Override
	public Type getType() { return TYPE; }

	public static final Type TYPE = Sys.loadType(BOasDoublePopupBinding.class);
	//endregion

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	//
	// +lifecycle
	//
	@Override
	public void started()
	{
		super.started();
		// A binding that is not attached to a widget gets no mouse link and never sees mouse
		// events. The ord2 subscription below is made either way.
		if (getWidget() != null)
		{
			// This routes every mouse event of the widget into this binding's mouseEvent action,
			// and that action is handled by doMouseEvent.
			linkTo(getWidget(), BWidget.mouseEvent, mouseEvent);
		}
		// A new subscriber is made on each start. It feeds property changes of the ord2 target
		// back into this binding.
		subscriber = new OasComponentSubscriber(this);
		// With ord2 left at BOrd.NULL nothing is subscribed, so changes on a second target never
		// refresh the binding.
		if (!getOrd2().isNull())
		{
			// ord2 is resolved here and its component subscribed, so that component's property
			// changes reach event() below.
			subscriber.subscribe(getOrd2().get().asComponent());
		}

	}

	@Override
	public void stopped()
	{
		// The ord2 subscription ends with the binding; the next start makes a new one.
		subscriber.unsubscribeAll();
		super.stopped();
	}
	//
	// -lifecycle
	//

	//
	// Methods dealing with events
	//

	public void doMouseEvent(BMouseEvent event)
	{
		// Ids are the java.awt.event.MouseEvent constants. Ids with no case, such as MOUSE_MOVED,
		// MOUSE_DRAGGED or MOUSE_CLICKED, are ignored.
		switch (event.getId())
		{
		// A press does nothing by itself. Only release, enter and exit reach a handler.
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
		// Only a left-button release over the widget of a binding with an ord opens the popup, one
		// dialog in the shell under headTitle for both targets (the second one when ord2 is set).
		if (!isOver || !event.isButton1Down() || getOrd().isNull() || null == shell)
		{
			return;
		}
		PopupDialog dialog = new PopupDialog(shell, getHeadTitle(), getModal());
		BComponent target = getTarget().getComponent();
		dialog.add(getTitle().format(target), target, getFeedback(), getPopupMode());
		if (!getOrd2().isNull())
		{
			BComponent target2 = getOrd2().get().asComponent();
			dialog.add(getTitle2().format(target2), target2, getFeedback2(), getPopupMode2());
		}
		dialog.open();
	}

	// MOUSE_ENTERED: the cursor entered the widget area.
	private void entered(BMouseEvent event)
	{
		// isOver is set whether or not there is a shell. With no shell the cursor is left alone
		// and restoreCursor keeps whatever the last enter stored.
		BWidgetShell shell = getShell();
		isOver = true;
		if (null != shell)
		{
			// The hand cursor appears only when the binding's ord is set and the environment
			// reports a mouse, so clients without a mouse keep their cursor.
			if (!getOrd().isNull() && UiEnv.get().hasMouse())
			{
				// The returned cursor is kept so exited() can put it back.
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
		// Null means the last enter changed nothing, so there is no cursor to restore.
		if (restoreCursor != null)
		{
			getWidget().setMouseCursor(restoreCursor);
		}
	}

	// This is the cursor to put back on exit. It is null when enter set no hand cursor.
	private MouseCursor restoreCursor;
	// True from an enter event until the next exit event.
	private boolean isOver = false;

	// Null until started() runs.
	private OasComponentSubscriber subscriber = null;
	// As an inner class, each subscriber is tied to the one binding that created it in started().
	private class OasComponentSubscriber extends Subscriber
	{
		private BOasDoublePopupBinding binding = null;
		/**
		 * The lock belongs to this subscriber, so it orders only the events delivered through it,
		 * not calls made elsewhere on the binding.
		 */
		private Object mutex = new Object();

		public OasComponentSubscriber(BOasDoublePopupBinding binding)
		{
			this.binding = binding;
		}

		/**
		 * Refreshes the binding when a property of the subscribed component changes;
		 * events are handled one at a time under the mutex.
		 */
		@Override
		public void event(BComponentEvent event)
		{
			synchronized (mutex)
			{
				// Only property changes lead to a refresh. Added, removed, renamed and other
				// component events are dropped.
				if (event.getId() == BComponentEvent.PROPERTY_CHANGED)
				{
					// One refresh runs per changed property, so a component that changes three
					// properties refreshes the binding three times.
					binding.targetChanged();
				}
			}
		}
	}

}
