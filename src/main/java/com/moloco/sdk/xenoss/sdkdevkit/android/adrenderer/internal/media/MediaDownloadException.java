/*
 * Checked exception with no fields; MediaErrorMapper maps it to DownloadError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaDownloadException extends Exception {}
