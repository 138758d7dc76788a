/*
 * Adapts one Runnable to both TextWatcher and spinner selection, so a single instance can drive a
 * screen's recalculation. It runs after every text edit and on every item selection; the
 * before-text, on-text and nothing-selected events are ignored.
 */
package app.calc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

/**
 * Runs an update when a field's text or a spinner's choice changes.
 */
public class ChangeListener implements TextWatcher, AdapterView.OnItemSelectedListener {
    public final Runnable update;

    public ChangeListener(Runnable update) {
        this.update = update;
    }

    @Override
    public void afterTextChanged(Editable s) {
        update.run();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        update.run();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
