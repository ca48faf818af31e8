/*
 * Handles a click on one colour swatch of the screen check palette. The swatch's colour is fixed
 * when the listener is built and is passed to the palette's listener when the swatch is clicked.
 */
package io.bidmachine.media3.ui;

import android.view.View;

import ora.lib.screencheck.ui.view.PaletteView;

/**
 * Click on a colour swatch; kind 1: the screen check palette hands the swatch's colour to its
 * listener.
 */
public final class c implements View.OnClickListener {
    public final Object target;
    /**
     * The colour given to the listener on each click of this swatch.
     */
    public final int color;
    public final int kind;

    public c(Object target, int color, int kind) {
        this.target = target;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Case 1 and the default share one branch, so every kind acts like kind 1 and target must
        // always be a PaletteView.
        switch (kind) {
            case 1:
            default:
                // The listener is read at click time, so one set after the swatch was built is
                // still used.
                PaletteView.ColorSelectListener listener = ((PaletteView) target).listener;
                if (listener != null) {
                    listener.onColorSelected(color);
                }
                return;
        }
    }
}
