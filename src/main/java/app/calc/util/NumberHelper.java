/*
 * Parses field text, and regroups the digits in display text. format finds each number with
 * NUMBER, keeps its decimals and passes the whole part to group. The group size depends on
 * AppFlags.numberFormatStyle, read on every call.
 */
package app.calc.util;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.calc.config.AppFlags;
import app.calc.db.HistoryDbHelper;

/**
 * The app's number helpers: parsing with commas ignored, and grouping by AppFlags.numberFormatStyle.
 */
public class NumberHelper {
    public static HistoryDbHelper historyDbHelper;
    public static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /** Whole number of a field; blank or bad text gives 0. */
    public static int toInt(String text) {
        try {
            // The fraction is cut toward zero, so "1,234.9" gives 1234; null text also lands in
            // the catch and gives 0.
            return new BigDecimal(text.replace(",", "").trim()).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Commas ignored; bad text throws. */
    public static double toDouble(String text) {
        return Double.parseDouble(text.replace(",", "").trim());
    }

    /** True for a non-empty result. */
    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static String format(long value) {
        return format(String.valueOf(value));
    }

    /** Groups every number in a text or expression by the chosen style. */
    public static String format(String text) {
        // In the default style text comes back untouched, commas included.
        if (text == null || AppFlags.numberFormatStyle == AppFlags.formatDefault) {
            return text;
        }
        // Old commas are removed first so that regrouping cannot double them; signs and operators
        // stay in place, so "-1234+5678" gives "-1,234+5,678" in groups of three.
        Matcher m = NUMBER.matcher(text.replace(",", ""));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String number = m.group();
            int dot = number.indexOf('.');
            String whole = dot < 0 ? number : number.substring(0, dot);
            // Decimals stay as matched, so "12345.6789" becomes "12,345.6789"; group returns only
            // digits and commas, which appendReplacement takes literally.
            m.appendReplacement(out, group(whole) + (dot < 0 ? "" : number.substring(dot)));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Standard groups of three; Indian groups the last three, then twos. */
    public static String group(String whole) {
        StringBuilder sb = new StringBuilder();
        int size = 3;
        // Chunks are cut from the right. In the Indian style the first chunk has three digits and
        // the rest two, so "12345678" gives "1,23,45,678"; in the other style it gives
        // "12,345,678". Empty input gives an empty string.
        for (int end = whole.length(); end > 0; ) {
            int start = Math.max(0, end - size);
            sb.insert(0, whole.substring(start, end));
            if (start > 0) sb.insert(0, ',');
            end = start;
            if (AppFlags.numberFormatStyle == AppFlags.formatIndian) size = 2;
        }
        return sb.toString();
    }
}
