/*
 * Stores a unit's two conversion factors in final fields and tells linear units apart from inverse
 * ones.
 */
package net.jalvilio.indgstcalc.model;

/**
 * A unit: toBase turns a value into the conversion's base unit, fromBase turns it back.
 */
public class Unit {
    public final int id;
    public final int name;
    public final double toBase;
    public final double fromBase;

    public Unit(int id, int name, double toBase, double fromBase) {
        this.id = id;
        this.name = name;
        this.toBase = toBase;
        this.fromBase = fromBase;
    }

    /**
     * An inverse unit (Liters per 100 km) has one number for both factors, not a reciprocal pair:
     * base = toBase / value and value = fromBase / base. The base unit's 1.0 and 1.0 are linear.
     */
    public boolean isInverse() {
        // Equal factors other than 1.0 mark an inverse unit, so a linear unit may have equal
        // factors only if both are 1.0. With 235.214582 for both, a value of 10 gives a base of
        // 23.5214582.
        return toBase == fromBase && toBase != 1.0;
    }
}
