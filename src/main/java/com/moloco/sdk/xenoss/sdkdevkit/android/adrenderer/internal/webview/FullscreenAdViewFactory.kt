/*
 * Builds a ComposeView that hosts the fullscreen ad screen, as a function object that callers
 * invoke with a context, a web view, a shared close flow, callbacks and display options. Each call
 * wraps the screen in AdTheme and seeds a Compose state from the current value of canClose. It
 * then launches CanCloseSyncEffect, which writes every later change of that state back into the
 * flow. The content lambda is called during composition, and the inner composable it returns is
 * passed on to AdWebViewScreen.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import phone.clean.master.battery.antivirus.ora.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.SystemDns
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonServices.Interaction.ButtonLayout
import kotlinx.coroutines.flow.MutableStateFlow

class FullscreenAdViewFactory(
    private val backgroundColor: Long,
    private val content: @Composable () -> @Composable (
        c0.k_2,
        Boolean,
        Boolean,
        () -> Unit,
        (ButtonLayout) -> Unit,
        Boolean,
        oq.u_2,
        oq.u_2
    ) -> Unit
) : (
        Context,
        WebView,
        Int,
        MutableStateFlow<Boolean>,
        (ButtonLayout) -> Unit,
        () -> Unit,
        SystemDns?,
        Dp,
        Boolean
) -> ComposeView {

    override fun invoke(
        context: Context,
        webView: WebView,
        creative: Int,
        canClose: MutableStateFlow<Boolean>,
        onButtonRendered: (ButtonLayout) -> Unit,
        onClose: () -> Unit,
        adConfig: SystemDns?,
        cornerRadius: Dp,
        showCloseButton: Boolean
    ): ComposeView {
        return ComposeView(context).apply {
            // A fixed resource id lets other code look this view up by id once it is in a
            // hierarchy.
            id = R.id.moloco_fullscreen_ad_view_id
            setContent {
                AdTheme {
                    // remember keeps one state instance across recompositions. The flow's value is
                    // read only once, here, so changes made to canClose elsewhere later do not
                    // reach closeState through this code.
                    val closeState = remember { mutableStateOf(canClose.value) }
                    // The Unit key starts the sync once, when this enters composition. Leaving
                    // composition cancels the collection.
                    LaunchedEffect(Unit) {
                        CanCloseSyncEffect(closeState, canClose)
                    }
                    ConfigStateCallbacks.AdWebViewScreen(
                        webView = webView,
                        creative = creative,
                        closeState = closeState,
                        onButtonRendered = onButtonRendered,
                        onClose = onClose,
                        backgroundColor = backgroundColor,
                        content = content(),
                        adConfig = adConfig,
                        cornerRadius = cornerRadius,
                        showCloseButton = showCloseButton
                    )
                }
            }
        }
    }
}
