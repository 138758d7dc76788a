/*
 * Both factors are 1.0, so isInverse returns false for every temperature unit.
 */
package net.jalvilio.indgstcalc.model;

/**
 * A temperature scale: converted through UnitConverter.toFahrenheit, not by factors.
 */
public class TemperatureUnit extends Unit {
    public TemperatureUnit(int id, int name) {
        super(id, name, 1.0, 1.0);
    }
}
