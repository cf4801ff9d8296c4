package com.seltador.buyi.jimi.widgets;

import android.text.TextWatcher;

/**
 * TextWatcher for search boxes that only react once the text has changed: the two "before" and
 * "on" callbacks do nothing, and afterTextChanged is left to the caller.
 */
public abstract class EditListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
