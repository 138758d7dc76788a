/*
 * Evaluates expressions by recursive descent over a cleaned copy of the input. evaluate resets
 * text and pos, then sum, product and unary call each other in order of precedence, all advancing
 * the shared pos. Input left unread after the top-level sum, or any RuntimeException, becomes
 * "Error". An instance keeps one parse's state in its fields, so evaluations on it must not
 * overlap.
 */
package app.calc.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Evaluates + - * / with parentheses and decimals. The value is rounded to 10 decimal places and
 * given in plain decimal form, a whole number with ".0" as Double.toString has it ("220.0",
 * "15000000.0"; "Infinity" for a division by zero); what does not parse gives "Error".
 */
public class Calculator {
    public String text;
    public int pos;

    public String evaluate(String display, String expression) {
        try {
            // Commas and spaces are dropped, so "1,000 + 5" is read as "1000+5".
            text = expression.replace(",", "").replace(" ", "");
            pos = 0;
            double value = sum();
            // Leftover input, such as the ")" in "2)3", fails here.
            if (pos != text.length()) {
                return "Error";
            }
            if (Double.isInfinite(value) || Double.isNaN(value)) {
                return Double.toString(value);
            }
            // Rounding at ten places hides binary noise, so 0.1+0.2 gives "0.3". toPlainString
            // keeps large values out of exponent form, so 15000000 gives "15000000" and the ".0"
            // is added next.
            String plain = BigDecimal.valueOf(value).setScale(10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            return plain.contains(".") ? plain : plain + ".0";
        } catch (RuntimeException e) {
            return "Error";
        }
    }

    public double sum() {
        double value = product();
        // The bounds check comes first because peek throws at the end; operators fold left, so
        // "8-3-2" is 3.
        while (pos < text.length() && (peek() == '+' || peek() == '-')) {
            value = text.charAt(pos++) == '+' ? value + product() : value - product();
        }
        return value;
    }

    public double product() {
        double value = unary();
        while (pos < text.length() && (peek() == '*' || peek() == '/')) {
            // These are doubles, so division by zero gives Infinity or NaN and does not throw.
            value = text.charAt(pos++) == '*' ? value * unary() : value / unary();
        }
        return value;
    }

    public double unary() {
        // Signs recurse, so "--5" is 5 and "-(2+3)" is -5.
        if (peek() == '-') {
            pos++;
            return -unary();
        }
        if (peek() == '+') {
            pos++;
            return unary();
        }
        if (peek() == '(') {
            pos++;
            double value = sum();
            // An unclosed group fails here, either through peek at the end or through this check.
            if (peek() != ')') throw new IllegalArgumentException("missing )");
            pos++;
            return value;
        }
        int start = pos;
        while (pos < text.length() && ".0123456789".indexOf(text.charAt(pos)) >= 0) pos++;
        return Double.parseDouble(text.substring(start, pos));
    }

    public char peek() {
        if (pos >= text.length()) throw new IllegalArgumentException("unexpected end");
        return text.charAt(pos);
    }
}
