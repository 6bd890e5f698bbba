package com.belvirex.biz_am.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty before/after callbacks, so users only override onTextChanged.
 */
public abstract class JooTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
