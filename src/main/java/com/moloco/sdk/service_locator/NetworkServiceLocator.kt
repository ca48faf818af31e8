/*
 * Creates the network layer once per process: an HTTP client, an event tracker, and a persistent
 * store with a worker over it. getPersistentTransport returns that worker, which
 * CoreServiceLocator passes to analytics.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.android_context.AndroidContextProvider
import com.moloco.sdk.internal.http.HttpConfig
import com.moloco.sdk.internal.services.EventTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentStoreImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWorker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWorkerImpl
import ro.a_2
import ro.f_2

/**
 * Provides access to DI container for network dependencies.
 */
internal object NetworkServiceLocator {
    /**
     * The trailing () invokes each device service object, so HttpConfig receives what those calls
     * return at the moment the client is first built.
     */
    private val httpClient by lazy {
        f_2.a(
            HttpConfig(
                DeviceServiceLocator.getNetworkStatus()(),
                DeviceServiceLocator.getConnectivity()()
            )
        )
    }

    fun getHttpClient(): a_2 {
        return httpClient
    }

    val eventTracker by lazy {
        EventTracker(
            context = AndroidContextProvider.getContext(),
            connectivity = DeviceServiceLocator.getConnectivity()
        )
    }

    val persistentStore by lazy {
        PersistentStoreImpl(AndroidContextProvider.getContext())
    }

    /**
     * Reuses the lazily created store, so the store and the worker share one store instance.
     */
    val persistentWorker by lazy {
        PersistentWorkerImpl(NetworkServiceLocator.persistentStore)
    }

    fun getPersistentTransport(): PersistentWorker {
        return persistentWorker
    }
}
