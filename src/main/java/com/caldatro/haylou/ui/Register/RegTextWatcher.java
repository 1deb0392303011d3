package com.caldatro.haylou.ui.Register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the label above an input while the input holds text, and hides it again when it is emptied.
 */
public class RegTextWatcher implements TextWatcher {

    private final TextView label;

    public RegTextWatcher(TextView label) {
        this.label = label;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        label.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
