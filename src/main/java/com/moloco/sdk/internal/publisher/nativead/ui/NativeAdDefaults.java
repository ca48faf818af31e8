/*
 * Re-exposes NativeAdStyles.defaultStyles as one shared constant.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import org.jetbrains.annotations.NotNull;

public final class NativeAdDefaults {

    @NotNull
    public static final r0.a_2 DEFAULT_STYLES = NativeAdStyles.defaultStyles;
}
