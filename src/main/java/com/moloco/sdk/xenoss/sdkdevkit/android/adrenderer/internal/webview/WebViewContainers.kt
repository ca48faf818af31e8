/*
 * Moves a view into a new FrameLayout that fills its size. It first detaches the view from any
 * current ViewGroup parent, because addView rejects a child that already has a parent.
 */
@file:JvmName("WebViewContainers")

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

fun wrapInFrameLayout(
    context: Context,
    webView: View
): FrameLayout {
    (webView.parent as? ViewGroup)?.removeView(webView)
    webView.setBackgroundColor(Color.TRANSPARENT)
    webView.visibility = View.VISIBLE

    return FrameLayout(context).apply {
        addView(webView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }
}
