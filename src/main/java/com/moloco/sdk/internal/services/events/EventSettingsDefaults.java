/*
 * Starting value for event settings: two false flags and two empty strings.
 */
package com.moloco.sdk.internal.services.events;

import org.jetbrains.annotations.NotNull;

public final class EventSettingsDefaults {

    @NotNull
    public static final EventSettings DEFAULT_SETTINGS = new EventSettings(false, false, "", "");
}
