package com.branonor.kitui.components.menu;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *
 * Container that holds BOasMenuItem children.
 *
 */
@NiagaraType
@NiagaraAction(
        name = "addItem",
        parameterType = "oasKitUi:OasMenuItem",
        defaultValue = "new BOasMenuItem()")
public class BOasMenuContainer extends BComponent {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ */
    
    //region Action "addItem"
    
    /**
     * Slot for the "addItem" action.
     * @see BOasMenuContainer#addItem(BOasMenuItem parameter)
     */
    public static final Action addItem = newAction(0, new BOasMenuItem(), null);
    
    /** Invoke the "addItem" action. */
    public void addItem(BOasMenuItem parameter) { invoke(addItem, parameter, null); }
    
    //endregion Action "addItem"

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BOasMenuContainer.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public void doAddItem(BOasMenuItem item){

        // A null argument is ignored and nothing is added.
        if(null != item){

            // The trailing '?' has the framework append a number to make the slot name unique, so
            // repeated adds never collide on "menuItem".
            add("menuItem?", item);
        }
    }

    public BIcon getIcon()
    {
        return BIcon.std("widgets/menu.png");
    }

}
