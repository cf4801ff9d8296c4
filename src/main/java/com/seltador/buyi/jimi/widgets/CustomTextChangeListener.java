package com.seltador.buyi.jimi.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose three callbacks all do nothing, so a caller overrides only the one it needs
 * and may call super.
 */
public class CustomTextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
