/*
 * Keeps a quantity's id, name, icon and units in final fields; the list is stored as passed, so
 * changes the caller makes to it show here.
 */
package net.jalvilio.indgstcalc.model;

import java.util.List;

/**
 * A kind of quantity (length, mass, ...) with its units.
 */
public class Conversion {
    public final int id;
    public final int name;
    public final int icon;
    public final List<Unit> units;

    public Conversion(int id, int name, int icon, List<Unit> units) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.units = units;
    }
}
