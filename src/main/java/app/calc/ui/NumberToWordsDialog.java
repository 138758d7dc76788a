/*
 * Turns the "input" argument into rupee and paise words and shows both the number and the words in
 * a dialog. onCreateView calls toWords, which splits the text at the dot and passes each part to
 * words. words recurses through crore, lakh, thousand and hundred, and join glues the pieces while
 * dropping empty remainders. Any RuntimeException from parsing dismisses the fragment before it
 * shows.
 */
package app.calc.ui;

import androidx.fragment.app.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import net.jalvilio.indgstcalc.R;

/**
 * Shows the "input" argument in words, in the Indian system (crore, lakh, thousand, hundred), with
 * paise for the decimals.
 */
public class NumberToWordsDialog extends DialogFragment {
    /**
     * Indexed 0 to 19; index 0 is empty so a zero remainder adds no word.
     */
    public static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
            "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    public static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_number_words, container, false);
        String input = mArguments.getString("input", "");
        String words;
        try {
            words = toWords(input);
        } catch (RuntimeException e) {
            // What can't be read ("Infinity", "NaN") gets the words button's own message, not a dialog.
            Snackbar.make(getActivity().findViewById(android.R.id.content), "Please enter correct values", Snackbar.LENGTH_SHORT).show();
            setShowsDialog(false);
            dismiss();
            // The fragment is already being dismissed, so no view is built.
            return null;
        }
        ((TextView) rootView.findViewById(R.id.words_number)).setText(input);
        ((TextView) rootView.findViewById(R.id.words_text)).setText(words);
        rootView.findViewById(R.id.words_close).setOnClickListener(v -> dismiss());
        return rootView;
    }

    public static String toWords(String number) {
        // Commas and outer spaces go first, so "1,23,456.5" splits into "123456" and "5"; text
        // with no dot gives one part.
        String[] parts = number.replace(",", "").trim().split("\\.");
        // A text that starts with the dot, such as ".75", counts as zero rupees; non-digit text
        // throws NumberFormatException, which onCreateView catches.
        long rupees = parts[0].isEmpty() ? 0 : Long.parseLong(parts[0]);
        // words(0) returns an empty string, so zero has to be spelled here.
        String words = (rupees == 0 ? "Zero" : words(rupees)) + " Rupees";
        if (parts.length > 1 && !parts[1].isEmpty()) {
            // Only two decimals count, padded on the right and truncated: "5" is 50 paise, "05" is
            // 5, "129" is 12.
            int paise = Integer.parseInt((parts[1] + "0").substring(0, 2));
            if (paise > 0) {
                words += " and " + words(paise) + " Paise";
            }
        }
        return words;
    }

    /**
     * Each branch splits n at one place value and recurses on both halves: 12345678 gives One
     * Crore, then Twenty Three Lakh, Forty Five Thousand and Six Hundred Seventy Eight. The count
     * of crores recurses as well, so 1000000000 reads One Hundred Crore.
     */
    public static String words(long n) {
        if (n >= 10000000) {
            return join(words(n / 10000000) + " Crore", words(n % 10000000));
        }
        if (n >= 100000) {
            return join(words(n / 100000) + " Lakh", words(n % 100000));
        }
        if (n >= 1000) {
            return join(words(n / 1000) + " Thousand", words(n % 1000));
        }
        if (n >= 100) {
            return join(ONES[(int) (n / 100)] + " Hundred", words(n % 100));
        }
        // Below 20 the word comes straight from ONES; otherwise 47 gives Forty Seven, and 40 gives
        // Forty because ONES[0] is empty.
        return n < 20 ? ONES[(int) n] : join(TENS[(int) (n / 10)], ONES[(int) (n % 10)]);
    }

    public static String join(String a, String b) {
        return b.isEmpty() ? a : a + " " + b;
    }
}
