/*
 * Keeps the current event settings in one field and answers the four service getters from it.
 * Until update runs, the getters return the values of EventSettingsDefaults.DEFAULT_SETTINGS.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventSettingsService;

import org.jetbrains.annotations.NotNull;

public final class EventSettingsStore implements EventSettingsService {

    /**
     * Public and mutable, so it can also be replaced directly without going through update.
     */
    @NotNull
    public EventSettings settings = EventSettingsDefaults.DEFAULT_SETTINGS;

    @Override
    @NotNull
    public final String getSecondaryUrl() {
        return this.settings.secondaryUrl;
    }

    @Override
    public final void update(boolean primaryEnabled, boolean secondaryEnabled, @NotNull String primaryUrl, @NotNull String secondaryUrl) {
        // Replaces the whole object instead of editing fields, so one getter call never reads a
        // half-updated settings object.
        this.settings = new EventSettings(primaryEnabled, secondaryEnabled, primaryUrl, secondaryUrl);
    }

    @Override
    public final boolean isSecondaryEnabled() {
        return this.settings.secondaryEnabled;
    }

    @Override
    public final boolean isPrimaryEnabled() {
        return this.settings.primaryEnabled;
    }

    @Override
    @NotNull
    public final String getPrimaryUrl() {
        return this.settings.primaryUrl;
    }
}
