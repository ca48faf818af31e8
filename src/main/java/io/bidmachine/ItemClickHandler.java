/*
 * Each instance builds its own v0_2 from the activity and kind. Every row click is passed on to it
 * unchanged, with both position and id.
 */
package io.bidmachine;

import listitem.DebugItem;

import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;

/**
 * Clicks on the rows of the antivirus settings list, handed to the shared handler that opens the
 * ignore list (row 2), the virus definitions update (row 3) or resets the pattern version (row 4).
 */
public final class ItemClickHandler implements DebugItem.ItemClickListener {
    public final v0_2 handler;

    public ItemClickHandler(AntivirusSettingsActivity activity, int kind) {
        this.handler = new v0_2(activity, kind);
    }

    @Override
    public void onItemClick(int position, int id) {
        handler.d(position, id);
    }
}
