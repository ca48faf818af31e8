/*
 * Saves the realtime protection switch of the antivirus settings list to the "antivirus" shared
 * preferences file. Toggles of every other item id are ignored.
 */
package io.bidmachine.media3.exoplayer.source;

import android.content.SharedPreferences;

import com.welvelix.common.ui.thinklist.TextToggleItemView;

import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;

/**
 * Toggles of the antivirus settings list: item 1 turns realtime protection (the scan of each newly
 * installed app) on or off.
 */
public final class ToggleClickHandler implements TextToggleItemView.ItemToggleListener {
    public final AntivirusSettingsActivity activity;
    public final int kind;

    public ToggleClickHandler(AntivirusSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemToggled(int id, boolean checked) {
        if (id != 1) {
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = activity.getSharedPreferences("antivirus", 0);
        if (prefs != null) {
            // apply writes to disk asynchronously, but the in-memory preferences hold the new
            // value as soon as it returns.
            prefs.edit().putBoolean("is_realtime_monitor_enabled", checked).apply();
        }
    }
}
