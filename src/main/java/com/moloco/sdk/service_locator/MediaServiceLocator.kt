/*
 * Supplies the media config and a media renderer, both built once on first use. The config comes
 * from ConfigServiceLocator's config service, with MediaConfigDefaults.DEFAULT_CONFIG passed as
 * the default value. That single result is kept and handed to both the fetcher and the renderer.
 * The renderer is assembled from a fetcher, a loader and an environment, and the fetcher and
 * loader share the same battery info, error handler and HTTP client singletons from the other
 * locators.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.android_context.AndroidContextProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfigDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaEnvironment
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaFetcher
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRendererImpl

/**
 * Provides access to DI containers for media dependencies
 */
internal object MediaServiceLocator {
    /**
     * Later calls to getMediaConfig return this kept result without asking the config service
     * again.
     */
    private val mediaConfig by lazy {
        ConfigServiceLocator.configService.getValue(MediaConfig::class.java, MediaConfigDefaults.DEFAULT_CONFIG)
    }

    fun getMediaConfig(): MediaConfig {
        return mediaConfig
    }

    private val mediaRenderer by lazy {
        val mediaFetcher = MediaFetcher(
            mediaConfig = getMediaConfig(),
            batteryInfo = DeviceServiceLocator.batteryInfo,
            errorHandler = CoreServiceLocator.getErrorHandler(),
            httpClient = NetworkServiceLocator.getHttpClient()
        )
        MediaRendererImpl(
            mediaConfig = getMediaConfig(),
            mediaLoader = MediaLoader(
                batteryInfo = DeviceServiceLocator.batteryInfo,
                errorHandler = CoreServiceLocator.getErrorHandler(),
                httpClient = NetworkServiceLocator.getHttpClient()
            ),
            mediaFetcher = mediaFetcher,
            mediaEnvironment = MediaEnvironment(
                context = AndroidContextProvider.getContext()
            ),
        )
    }

    fun getMediaRenderer(): MediaError {
        return mediaRenderer
    }
}
