/*
 * Holds core services as lazily built singletons: analytics, its listener, the app lifecycle
 * observer and the error handler. Each lazy value is created on first read, once under Kotlin's
 * default synchronized lazy mode, and then reused. Reading the lifecycle observer builds the chain
 * beneath it, first the listener and then the analytics service, which pulls transport, session
 * and stats services from the other locators.
 */
package com.moloco.sdk.service_locator

import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.error.DefaultErrorHandler
import com.moloco.sdk.internal.error.ErrorHandler
import com.moloco.sdk.internal.error.api.ErrorApiClient
import com.moloco.sdk.internal.services.AppLifecycleObserver
import com.moloco.sdk.internal.services.NoCookies
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportLocator

/**
 * Provides access to DI container for core dependencies.
 */
internal object CoreServiceLocator {
    val analyticsService by lazy {
        AnalyticsService(
            persistentTransport = NetworkServiceLocator.getPersistentTransport(),
            sessionManager = UserServiceLocator.getSessionTracker(),
            coreServices = UserServiceLocator.coreServices
        )
    }

    val analyticsListener by lazy {
        SingleObserverBackgroundThenForegroundAnalyticsListener(
            analyticsService = analyticsService,
            statsService = SystemServiceLocator.getStatsService(),
        )
    }

    /**
     * Gets the process-wide lifecycle from ProcessLifecycleOwner and the one shared analytics
     * listener, and callers see it only as NoCookies.
     */
    private val lifecycleObserver by lazy {
        AppLifecycleObserver(
            ProcessLifecycleOwner.get().lifecycle,
            analyticsListener
        )
    }

    fun getLifecycleObserver(): NoCookies {
        return lifecycleObserver
    }

    /**
     * Takes its transport from PersistentTransportLocator, while the analytics service uses
     * NetworkServiceLocator's worker.
     */
    private val errorHandler by lazy {
        DefaultErrorHandler(
            configService = ConfigServiceLocator.configService,
            errorApiClient = ErrorApiClient(
                statService = SystemServiceLocator.getStatsService(),
                persistentTransport = PersistentTransportLocator.persistentTransport
            )
        )
    }

    fun getErrorHandler(): ErrorHandler {
        return errorHandler
    }
}
