/*
 * Forwards each text change from an edit field to the title bar's text-change listener as a plain
 * string, reading the listener from the title bar at every change so one set later still gets
 * events; the before and after callbacks do nothing.
 */
package com.welvelix.common.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

public final class TitleBarTextWatcher implements TextWatcher {
    public final TitleBar titleBar;

    public TitleBarTextWatcher(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TitleBar.TextChangeListener textChangeListener = this.titleBar.textChangeListener;
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(s.toString());
        }
    }
    @Override public final void afterTextChanged(Editable s) {}
}
