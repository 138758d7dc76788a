/*
 * Keeps a fixed catalogue of unit-conversion categories in a map keyed by category id, and
 * supplies Fahrenheit formulas for temperature units, which carry no numeric factors. The
 * constructor builds every category once: each is a Conversion with its id, two numeric ids and a
 * list of Unit entries. getConversion serves lookups from that map, and addConversion writes into
 * the same public map. Ordinary units carry a pair of factors, while temperature units are matched
 * by unit id in toFahrenheit, which hands unit 908 to the piecewise applyBandOffset.
 */
package app.units;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.jalvilio.indgstcalc.model.Conversion;
import net.jalvilio.indgstcalc.model.TemperatureUnit;
import net.jalvilio.indgstcalc.model.Unit;

public final class UnitConverter {
    public static UnitConverter instance;
    /**
     * Maps category id to Conversion. The constructor registers ids 0 through 13, one each, so any
     * other id has no entry unless addConversion adds it later.
     */
    public Map<Integer, Conversion> conversions = new HashMap<>();

    /**
     * Apart from category 7 and the temperature list, each list has one unit with factors 1.0 and
     * 1.0. For most units the fourth argument is the reciprocal of the third; in category 0, unit
     * 401 pairs 1609.344 with 6.213711922373339E-4, since 1 / 1609.344 ≈ 0.00062137. Lists keep
     * insertion order, which is not unit-id order: in category 7, 1208 sits between 1203 and 1205.
     */
    public UnitConverter() {
        addConversion(1, new Conversion(1, 2131755061, 2131230891, new ArrayList<Unit>() {
            {
                add(new Unit(0, 2131755389, 1000000.0D, 1.0E-6D));
                add(new Unit(1, 2131755390, 1.0D, 1.0D));
                add(new Unit(2, 2131755386, 1.0E-4D, 10000.0D));
                add(new Unit(3, 2131755178, 10000.0D, 1.0E-4D));
                add(new Unit(4, 2131755391, 2.589988110336E6D, 3.8610215854244587E-7D));
                add(new Unit(5, 2131755392, 0.83612736D, 1.1959900463010802D));
                add(new Unit(6, 2131755387, 0.09290304D, 10.763910416709722D));
                add(new Unit(7, 2131755388, 6.4516E-4D, 1550.0031000062D));
                add(new Unit(8, 2131755051, 4046.8564224D, 2.471053814671653E-4D));
            }
        }));
        addConversion(7, new Conversion(7, 2131755104, 2131230897, new ArrayList<Unit>() {
            {
                add(new Unit(1200, 2131755423, 4.9289215938E-6D, 202884.136211058D));
                add(new Unit(1201, 2131755422, 1.47867647812E-5D, 67628.045403686D));
                add(new Unit(1202, 2131755112, 2.365882365E-4D, 4226.7528377304D));
                add(new Unit(1203, 2131755143, 2.95735295625E-5D, 33814.022701842994D));
                add(new Unit(1208, 2131755144, 2.84130625E-5D, 35195.07972785405D));
                add(new Unit(1205, 2131755327, 4.73176473E-4D, 2113.376418865187D));
                add(new Unit(1210, 2131755328, 5.6826125E-4D, 1759.7539863927022D));
                add(new Unit(1204, 2131755360, 9.46352946E-4D, 1056.6882094325936D));
                add(new Unit(1209, 2131755361, 0.0011365225, 879.8769931963511D));
                add(new Unit(1206, 2131755157, 0.003785411784, 264.1720523581484D));
                add(new Unit(1211, 2131755158, 0.00454609, 219.96924829908778D));
                add(new Unit(1213, 2131755264, 1.0E-6D, 1000000.0D));
                add(new Unit(1214, 2131755213, 0.001D, 1000D));
            }
        }));
        addConversion(5, new Conversion(5, 2131755395, 2131230923, new ArrayList<Unit>() {
            {
                // These factors are powers of two relative to unit 105. Unit 104 is 0.125 = 1/8,
                // unit 107 is 1024 = 2^10, and unit 108 is 131072 = 2^17, which is 128 times unit
                // 107.
                add(new Unit(100, 2131755066, 1.1920928955078E-7D, 8388608.0D));
                add(new Unit(101, 2131755008, 9.5367431640625E-7D, 1048576.0D));
                add(new Unit(102, 2131755197, 1.220703125E-4D, 8192.0D));
                add(new Unit(103, 2131755198, 0.0009765625D, 1024D));
                add(new Unit(104, 2131755254, 0.125D, 8D));
                add(new Unit(105, 2131755255, 1.0D, 1.0D));
                add(new Unit(106, 2131755161, 128.0D, 0.0078125D));
                add(new Unit(107, 2131755162, 1024.0D, 9.765625E-4D));
                add(new Unit(108, 2131755426, 131072.0D, 7.62939453125E-6D));
                add(new Unit(109, 2131755427, 1048576.0D, 9.5367431640625E-7D));
            }
        }));
        addConversion(12, new Conversion(12, 2131755124, 2131230899, new ArrayList<Unit>() {
            {
                add(new Unit(200, 2131755194, 1.0D, 1.0D));
                add(new Unit(201, 2131755201, 1000.0D, 0.001D));
                add(new Unit(208, 2131755072, 4.184D, 0.2390057361376673D));
                add(new Unit(202, 2131755199, 4184.0D, 2.390057361376673E-4D));
                add(new Unit(203, 2131755069, 1055.05585262D, 9.478171203133172E-4D));
                add(new Unit(204, 2131755153, 1.3558179483314003D, 0.7375621494575465D));
                add(new Unit(205, 2131755187, 0.1129848290276167D, 8.850745793490558D));
                add(new Unit(206, 2131755205, 3.6E+6D, 2.7777777777777776E-7D));
            }
        }));
        addConversion(6, new Conversion(6, 2131755155, 2131230901, new ArrayList<Unit>() {
            {
                add(new Unit(300, 2131755272, 1.0D, 1.0D));
                add(new Unit(301, 2131755271, 0.83267418460479D, 1.2009499255398D));
                add(new Unit(302, 2131755210, 235.214582D, 235.214582D));
                add(new Unit(303, 2131755207, 2.352145833D, 0.42514370749052D));
                add(new Unit(304, 2131755262, 3.7854118D, 0.264172052D));
            }
        }));
        addConversion(0, new Conversion(0, 2131755211, 2131230907, new ArrayList<Unit>() {
            {
                add(new Unit(400, 2131755202, 1000.0D, 0.001D));
                add(new Unit(401, 2131755261, 1609.344D, 6.213711922373339E-4D));
                add(new Unit(402, 2131755258, 1.0D, 1.0D));
                add(new Unit(403, 2131755076, 0.01D, 100D));
                add(new Unit(404, 2131755265, 0.001D, 1000D));
                add(new Unit(405, 2131755260, 1.0E-6D, 1000000D));
                add(new Unit(406, 2131755311, 1.0E-9D, 1.0E9D));
                add(new Unit(407, 2131755461, 0.9144D, 1.0936132983377078D));
                add(new Unit(408, 2131755137, 0.3048D, 3.2808398950131235D));
                add(new Unit(409, 2131755188, 0.0254D, 39.37007874015748D));
                add(new Unit(410, 2131755313, 1852.0D, 5.399568034557236E-4D));
                add(new Unit(411, 2131755156, 201.168D, 0.0049709695379D));
                add(new Unit(412, 2131755212, 9.4607304725808E15, 1.0570008340246154E-16D));
            }
        }));
        addConversion(4, new Conversion(4, 2131755216, 2131230908, new ArrayList<Unit>() {
            {
                add(new Unit(500, 2131755200, 1.0D, 1.0D));
                add(new Unit(501, 2131755333, 0.45359237D, 2.2046226218487757D));
                add(new Unit(502, 2131755170, 0.001D, 1000D));
                add(new Unit(503, 2131755263, 1.0E-6D, 1000000D));
                add(new Unit(504, 2131755318, 0.028349523125D, 35.27396194958041D));
                add(new Unit(505, 2131755169, 6.479891E-5D, 15432.35835294143D));
                add(new Unit(506, 2131755394, 6.35029318D, 0.15747304441777D));
                add(new Unit(507, 2131755259, 1000.0D, 0.001D));
                add(new Unit(508, 2131755378, 907.18474D, 0.001102311310924388D));
                add(new Unit(509, 2131755214, 1016.0469088D, 9.842065276110606E-4D));
            }
        }));
        addConversion(10, new Conversion(10, 2131755334, 2131230918, new ArrayList<Unit>() {
            {
                add(new Unit(600, 2131755459, 1.0D, 1.0D));
                add(new Unit(601, 2131755204, 1000.0D, 0.001D));
                add(new Unit(602, 2131755257, 1000000.0D, 1.0E-6D));
                add(new Unit(603, 2131755182, 735.49875D, 0.0013596216173039043D));
                add(new Unit(604, 2131755183, 745.6998715822702D, 0.0013410220895950279D));
                add(new Unit(605, 2131755154, 1.3558179483314003D, 0.7375621492772654D));
                add(new Unit(606, 2131755073, 4.1868D, 0.23884589662749595D));
                add(new Unit(607, 2131755070, 1055.05585262D, 9.478171203133172E-4D));
                add(new Unit(608, 2131755209, 1000.0D, 0.001D));
            }
        }));
        addConversion(11, new Conversion(11, 2131755355, 2131230919, new ArrayList<Unit>() {
            {
                add(new Unit(700, 2131755256, 1.0E6D, 1.0E-6D));
                add(new Unit(701, 2131755203, 1000.0D, 0.001D));
                add(new Unit(702, 2131755319, 1.0D, 1.0D));
                add(new Unit(703, 2131755063, 100000.0D, 1.0E-5D));
                add(new Unit(704, 2131755359, 6894.757293168361D, 1.450377377302092E-4D));
                add(new Unit(705, 2131755358, 47.88025898033584D, 0.02088543423315013D));
                add(new Unit(706, 2131755062, 101325.0D, 9.869232667160129E-6D));
                add(new Unit(709, 2131755424, 98066.5D, 1.0197162129779282E-5D));
                add(new Unit(707, 2131755269, 133.322387415D, 0.007500615758456564D));
                add(new Unit(708, 2131755443, 133.32236842105263D, 0.007500616827041697D));
            }
        }));
        addConversion(8, new Conversion(8, 2131755385, 2131230922, new ArrayList<Unit>() {
            {
                // The two factors still multiply to about 1: 0.27777777777778 × 3.6 ≈ 1.
                add(new Unit(800, 2131755206, 0.27777777777778D, 3.6D));
                add(new Unit(801, 2131755273, 0.44704D, 2.2369362920544D));
                add(new Unit(802, 2131755215, 1.0D, 1.0D));
                add(new Unit(803, 2131755152, 0.3048D, 3.2808398950131D));
                add(new Unit(804, 2131755208, 0.51444444444444D, 1.9438444924406D));
            }
        }));
        addConversion(3, new Conversion(3, 2131755425, 2131230924, new ArrayList<Unit>() {
            {
                // Temperature entries are built from two ints only. Their conversion goes through
                // toFahrenheit, which switches on these unit ids, 900 to 908.
                add(new TemperatureUnit(900, 2131755075));
                add(new TemperatureUnit(901, 2131755131));
                add(new TemperatureUnit(902, 2131755195));
                add(new TemperatureUnit(903, 2131755362));
                add(new TemperatureUnit(904, 2131755117));
                add(new TemperatureUnit(905, 2131755314));
                add(new TemperatureUnit(906, 2131755364));
                add(new TemperatureUnit(907, 2131755367));
                add(new TemperatureUnit(908, 2131755159));
            }
        }));
        addConversion(2, new Conversion(2, 2131755429, 2131230925, new ArrayList<Unit>() {
            {
                // These factors nest: unit 1003 is 86400 = 24 × 3600 times unit 1006, unit 1000 is
                // 365 × 86400 = 31536000, and unit 1001 is 2628000, one twelfth of unit 1000.
                add(new Unit(1000, 2131755462, 31536000.0D, 3.1709791983764586e-8D));
                add(new Unit(1001, 2131755270, 2628000.0D, 3.805175E-7D));
                add(new Unit(1002, 2131755460, 604800.0D, 1.6534391534391535e-6D));
                add(new Unit(1003, 2131755114, 86400.0D, 1.1574074074074073e-5D));
                add(new Unit(1004, 2131755181, 3600.0D, 2.777777777777778e-4D));
                add(new Unit(1005, 2131755268, 60.0D, 0.016666666666666666D));
                add(new Unit(1006, 2131755372, 1.0D, 1.0D));
                add(new Unit(1007, 2131755266, 0.001D, 1000D));
                add(new Unit(1008, 2131755312, 1.0E-9D, 1.0E9D));
            }
        }));
        addConversion(13, new Conversion(13, 2131755442, 2131230926, new ArrayList<Unit>() {
            {
                add(new Unit(1100, 2131755310, 1.0, 1.0D));
                // Unit ids 204 and 205 repeat here with the same numbers as in category 12. A unit
                // id alone therefore does not identify a category, and the category id is needed
                // as well.
                add(new Unit(204, 2131755153, 1.3558179483314003D, 0.7375621494575465D));
                add(new Unit(205, 2131755187, 0.1129848290276167D, 8.850745793490558D));
            }
        }));
        addConversion(9, new Conversion(9, 2131755456, 2131230928, new ArrayList<Unit>() {
            {
                // Category 9 repeats all thirteen units of category 7 with the same factors, and
                // adds 1207, 1212 and 1215 through 1219.
                add(new Unit(1200, 2131755423, 4.9289215938E-6D, 202884.136211058D));
                add(new Unit(1201, 2131755422, 1.47867647812E-5D, 67628.045403686D));
                add(new Unit(1202, 2131755112, 2.365882365E-4D, 4226.7528377304D));
                add(new Unit(1203, 2131755143, 2.95735295625E-5D, 33814.022701842994D));
                add(new Unit(1208, 2131755144, 2.84130625E-5D, 35195.07972785405D));
                add(new Unit(1205, 2131755327, 4.73176473E-4D, 2113.376418865187D));
                add(new Unit(1210, 2131755328, 5.6826125E-4D, 1759.7539863927022D));
                add(new Unit(1204, 2131755360, 9.46352946E-4D, 1056.6882094325936D));
                add(new Unit(1209, 2131755361, 0.0011365225, 879.8769931963511D));
                add(new Unit(1206, 2131755157, 0.003785411784, 264.1720523581484D));
                add(new Unit(1211, 2131755158, 0.00454609, 219.96924829908778D));
                add(new Unit(1207, 2131755064, 0.119240471196D, 8.38641436057614D));
                add(new Unit(1212, 2131755065, 0.16365924D, 6.110256897196883D));
                add(new Unit(1213, 2131755264, 1.0E-6D, 1000000.0D));
                add(new Unit(1214, 2131755213, 0.001D, 1000D));
                add(new Unit(1215, 2131755107, 1.0E-6D, 1000000.0D));
                add(new Unit(1216, 2131755110, 1.0D, 1.0D));
                add(new Unit(1217, 2131755109, 1.6387064E-5D, 61023.74409473228D));
                add(new Unit(1218, 2131755108, 0.028316846592D, 35.31466672148859D));
                add(new Unit(1219, 2131755111, 0.7645548692741148D, 1.3079506D));
            }
        }));
    }

    public final void addConversion(int id, Conversion conversion) {
        // A repeated id overwrites the earlier Conversion without any signal. The constructor can
        // call this because field initialisers, including the HashMap, run before the constructor
        // body.
        conversions.put(id, conversion);
    }

    // Maps a gas mark to degrees Fahrenheit.
    public final double applyBandOffset(double value) {
        double result;
        // At 1 and above the result rises 25 per step from 250, so 1 gives 275 and 4 gives 350.
        // Below 1 it rises 100 per unit from 200, so 0.5 gives 250 and 0.25 gives 225. Only NaN
        // fails both comparisons and reaches the last branch, which returns 0.0.
        if (value >= 1) {
            result = value * 25 + 250;
        } else if (value < 1) {
            result = value * 100 + 200;
        } else {
            result = 0.0;
        }
        return result;
    }

    public Conversion getConversion(int id) {
        // Returns null for an id that was never registered.
        return conversions.get(id);
    }

    // Converts a value of the given temperature unit to degrees Fahrenheit.
    public final double toFahrenheit(int id, double value) {
        // The unit id picks the formula, and the arithmetic is done in double.
        switch (id) {
            case 900:
                // 100 gives 180 + 32 = 212, and -40 gives -40.
                return value * 9.0 / 5.0 + 32.0;
            case 902:
                // 273.15 gives 491.67 − 459.67 = 32.
                return value * 9.0 / 5.0 - 459.67;
            case 903:
                // Offset only: 491.67 gives 32.
                return value - 459.67;
            case 904:
                // The scale runs downward: 0 gives 212, and 150 gives 212 − 180 = 32.
                return 212.0 - value * 6.0 / 5.0;
            case 905:
                // 33 gives 33 × 60 / 11 + 32 = 212.
                return value * 60.0 / 11.0 + 32.0;
            case 906:
                // 80 gives 180 + 32 = 212.
                return value * 9.0 / 4.0 + 32.0;
            case 907:
                // The value is shifted by 7.5 first: 60 gives 52.5 × 24 / 7 + 32 = 212.
                return (value - 7.5) * 24.0 / 7.0 + 32.0;
            case 908:
                // Hands off to the piecewise formula, so 4 gives 350.
                return applyBandOffset(value);
            default:
                // Unit 901 has no case, so its values come back unchanged, as do those of any
                // unknown id.
                return value;
        }
    }
}
