package com.branonor.kitui.components.menu;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The bajaclass of BOasMenuItem represents a single entry of a menu container.
 *
 */
@NiagaraType

@NiagaraProperties({
        // All three properties carry the SUMMARY flag. An item with no link holds BOrd.NULL, with
        // empty text, and is not in alarm.
        @NiagaraProperty(
                name = "link",
                type = "baja:Ord",
                defaultValue = "BOrd.NULL",
                flags = Flags.SUMMARY
        ),
        @NiagaraProperty(
                name = "text",
                type = "baja:String",
                defaultValue = "",
                flags = Flags.SUMMARY
        ),
        @NiagaraProperty(
                name = "alarm",
                type = "baja:Boolean",
                defaultValue = "BBoolean.FALSE",
                flags = Flags.SUMMARY
        )
})
public class BOasMenuItem
        extends BComponent
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ */

    //region Property "link"

    /**
     * Slot for the {@code link} property.
     * @see BOasMenuItem#getLink
     * @see BOasMenuItem#setLink
     */
    public static final Property link = newProperty(Flags.SUMMARY, BOrd.NULL, null);

    /**
     * Get the {@code link} property.
     * @see BOasMenuItem#link
     */
    public BOrd getLink() { return (BOrd)get(link); }

    /**
     * Set the {@code link} property.
     * @see BOasMenuItem#link
     */
    public void setLink(BOrd v) { set(link, v, null); }

    //endregion Property "link"

    //region Property "text"

    /**
     * Slot for the {@code text} property.
     * @see BOasMenuItem#getText
     * @see BOasMenuItem#setText
     */
    public static final Property text = newProperty(Flags.SUMMARY, "", null);

    /**
     * Get the {@code text} property.
     * @see BOasMenuItem#text
     */
    public String getText() { return getString(text); }

    /**
     * Set the {@code text} property.
     * @see BOasMenuItem#text
     */
    public void setText(String v) { setString(text, v, null); }

    //endregion Property "text"

    //region Property "alarm"

    /**
     * Slot for the {@code alarm} property.
     * @see BOasMenuItem#getAlarm
     * @see BOasMenuItem#setAlarm
     */
    public static final Property alarm = newProperty(Flags.SUMMARY, false, null);

    /**
     * Get the {@code alarm} property.
     * @see BOasMenuItem#alarm
     */
    public boolean getAlarm() { return getBoolean(alarm); }

    /**
     * Set the {@code alarm} property.
     * @see BOasMenuItem#alarm
     */
    public void setAlarm(boolean v) { setBoolean(alarm, v, null); }

    //endregion Property "alarm"

    //region Type

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BOasMenuItem.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


    /**
     * Menu item can be parented only by a BOasMenuContainer.
     *
     * @param parent Component container.
     *
     * @return False if argument is not BOasMenuContainer.
     */
    public boolean isParentLegal(BComponent parent){

        // The framework asks this hook before an item is added or moved. Any parent other than a
        // BOasMenuContainer is refused, so items cannot be placed directly in folders or other
        // components.
        return parent instanceof BOasMenuContainer;
    }

    /**
     * Provides an icon for menu item.
     */
    public BIcon getIcon(){

        // This is a fixed standard icon. It does not change with the alarm flag or the link.
        return BIcon.std("widgets/menuItem.png");
    }
}
