/*
 * Describes a media download as one of three states: in progress with byte counts, complete with
 * its file, or failed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaError
import java.io.File

internal sealed class DownloadState {
    data class InProgress(val file: File, val progress: Progress) : DownloadState()
    data class Complete(val file: File) : DownloadState()
    data class Failure(val failure: MediaError.Download.DownloadFailure) : DownloadState()

    /**
     * Byte counts reported for an in-progress download, carried by InProgress.
     */
    data class Progress(val bytesDownloaded: Long, val totalBytes: Long)
}
