/*
 * Builds a yes/no dialog showing exit_question: yes finishes the hosting activity, and no only
 * dismisses the dialog.
 */
package app.calc.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import net.jalvilio.indgstcalc.R;

/**
 * Asks before leaving the app: yes finishes the activity, no closes the dialog.
 */
public class ExitDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> getActivity().finish())
                .setNegativeButton(R.string.no, (dialog, which) -> dismiss())
                .create();
    }
}
