/*
 * Links EditText edits to LoginDialogFragment.validateNotEmpty. Only afterTextChanged acts,
 * passing the stored fragment and field, so each watcher instance belongs to one field.
 */
package com.draroria.poputchik.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Runs the login dialog's empty-field check on its field after every change, so an emptied field
 * shows the error at once and a filled one is checked again.
 */
class FieldTextWatcher implements TextWatcher {

    final LoginDialogFragment fragment;
    final EditText field;

    FieldTextWatcher(LoginDialogFragment fragment, EditText field) {
        this.fragment = fragment;
        this.field = field;
    }

    /**
     * Nothing is needed before or during a change; the check runs once the edited text is final.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        LoginDialogFragment.validateNotEmpty(fragment, field);
    }
}
