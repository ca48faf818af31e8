/*
 * Empty interface; MediaEnvironment implements it, so it serves only as a type.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public interface MediaDownloader {
}
