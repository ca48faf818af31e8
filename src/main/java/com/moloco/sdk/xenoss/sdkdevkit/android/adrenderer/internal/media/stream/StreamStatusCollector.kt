/*
 * Adapts a MediaStreamListenerFlow's callbacks into a cold Flow of DownloadState; the callbacks
 * are set while the flow is collected and cleared when collection ends.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.awaitClose
import kotlinx.coroutines.flow.callbackFlow

internal fun streamStatusFlow(streamListenerFlow: MediaStreamListenerFlow): Flow<DownloadState> = callbackFlow {
    // Not attached to any listener
    val onStart: (File) -> Unit = { file ->
        trySend(DownloadState.InProgress(file, DownloadState.Progress(0L, 0L)))
    }
    streamListenerFlow.onProgress = { file, progress ->
        trySend(DownloadState.InProgress(file, progress))
    }
    // Completion and failure values are sent as they arrive; only progress is wrapped into
    // InProgress.
    streamListenerFlow.onComplete = {
        trySend(it)
    }
    streamListenerFlow.onFailure = {
        trySend(it)
    }

    // Nulling the callbacks on close keeps the listener from holding on to this channel.
    awaitClose {
        streamListenerFlow.onProgress = null
        streamListenerFlow.onComplete = null
        streamListenerFlow.onFailure = null
    }
}
