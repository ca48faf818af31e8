// Stand-in for the Material date picker dialog's internals under their shortened name (the served
// Material library names them otherwise): the confirm button, the input-mode toggle and the
// selection whose completeness enables confirming.
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Checkable;

public class n_2<S> {
    /** The selection being edited; A0 tells whether it is complete. */
    public interface Selector {
        boolean A0();
    }

    /** Input mode 0 is the calendar, 1 is text input. */
    public static final String[] MODE_DESCRIPTIONS = {"Switch to text input mode", "Switch to calendar input mode"};

    public View A;
    public Checkable y;
    public int n;
    public CharSequence toggleDescription;
    public Selector selector;
    public int shownMode = -1;

    public Selector C() {
        return selector;
    }

    /** Describes what the toggle switches to, from its checked state. */
    public void Z(Checkable toggle) {
        toggleDescription = MODE_DESCRIPTIONS[toggle.isChecked() ? 1 : 0];
    }

    /** Shows the picker for the current input mode. */
    public void R() {
        shownMode = n;
    }
}
