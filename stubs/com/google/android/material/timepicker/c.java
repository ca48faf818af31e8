// Stand-in for a Material time picker internal class under its shortened name: a posted update it runs.
package com.google.android.material.timepicker;

public class c {
    public int updates;

    public void l() {
        updates++;
    }
}
