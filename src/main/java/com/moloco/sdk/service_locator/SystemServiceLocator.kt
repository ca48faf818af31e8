/*
 * Gathers system services. The stats service, proto parser, memory monitor, the
 * ConfigStateCallbacks-typed sdkCore and the ActivityManager are lazy singletons, while resource
 * loaders are not kept.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context
import com.moloco.sdk.internal.ConfigStateCallbacks
import com.moloco.sdk.internal.android_context.AndroidContextProvider
import com.moloco.sdk.internal.services.MemoryMonitor
import com.moloco.sdk.internal.services.StatsService
import com.moloco.sdk.internal.services.StatsServiceImpl
import com.moloco.sdk.internal.services.proto.ProtoParserImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ResourceLoader

/**
 * Provides access to DI container for system dependencies.
 */
internal object SystemServiceLocator {
    /**
     * Not lazy: each call builds a new ResourceLoader from the application context.
     */
    fun createResourceLoader(): ResourceLoader {
        return ResourceLoader(AndroidContextProvider.getContext())
    }

    /**
     * This one instance is shared by the analytics listener, the error handler and the crash
     * reporter's API client.
     */
    private val statsService by lazy {
        StatsServiceImpl()
    }

    fun getStatsService(): StatsService {
        return statsService
    }

    val protoParser by lazy {
        ProtoParserImpl()
    }

    val memoryMonitor by lazy {
        MemoryMonitor(
            appContext = AndroidContextProvider.getContext()
        )
    }

    val sdkCore by lazy {
        ConfigStateCallbacks()
    }

    val activityManager by lazy {
        // The cast throws on first access if getSystemService returns null or a different type.
        AndroidContextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }
}
