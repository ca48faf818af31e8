/*
 * MediaDownloader implementation that only keeps the Android Context it was constructed with, in a
 * public final field.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class MediaEnvironment implements MediaDownloader {

    @NotNull
    public final Context context;

    public MediaEnvironment(@NotNull Context context) {
        this.context = context;
    }
}
