package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.MutableStateFlow

// Mirrors every change of the composable close state into the shared flow.
internal suspend fun CanCloseSyncEffect(
    closeState: MutableState<Boolean>,
    canClose: MutableStateFlow<Boolean>
) {
    // snapshotFlow emits the current value first, then each distinct change; collect suspends
    // until the calling scope is cancelled, so run it in its own effect.
    snapshotFlow { closeState.value }
        .collect { canClose.value = it }
}
