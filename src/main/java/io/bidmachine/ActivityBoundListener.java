/*
 * Keeps a single reference, the target, and no other state.
 */
package io.bidmachine;

import app.antivirus.threatlist.AddAppAdapter;

/**
 * Click listener of the ignore list rows, bound to the screen whose presenter handles the clicks.
 */
public final class ActivityBoundListener implements AddAppAdapter.OnAppClickListener {
    public final Object target;

    public ActivityBoundListener(Object target) {
        this.target = target;
    }
}
