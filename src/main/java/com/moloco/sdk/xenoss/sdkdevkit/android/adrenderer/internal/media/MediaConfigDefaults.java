/*
 * Default media settings: chunk size 512000, duration 1.0, streaming off; the clean-up limit is
 * fixed inside MediaConfig.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;

public final class MediaConfigDefaults {

    @NotNull
    public static final MediaConfig DEFAULT_CONFIG = new MediaConfig(512000, 1.0, false);
}
