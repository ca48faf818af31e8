/*
 * Wires the SDK's init flow: a transport, an init service fed by the device, user and network
 * locators, and a Cookie-typed store that pairs that service with a SharedPreferences-backed
 * cache. Reading initStore builds initService first, which in turn builds the shared connectivity,
 * network status and HTTP client if nothing has built them yet.
 */
package com.moloco.sdk.service_locator

import android.content.Context
import com.moloco.sdk.acm.ClientMetrics
import com.moloco.sdk.internal.Logger2
import com.moloco.sdk.internal.android_context.AndroidContextProvider
import com.moloco.sdk.internal.services.init.Cookie
import com.moloco.sdk.internal.services.init.InitCache
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitTransport
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import mr.m1_2

/**
 * Provides access to DI container for init service dependencies.
 */
internal object InitServiceLocator {
    /**
     * Volatile so that a value set on one thread is seen by readers on other threads; it stays
     * null until some caller assigns it.
     */
    @Volatile
    var sdkInstance: Logger2? = null

    val initTransport by lazy {
        InitTransport(
            persistentTransport = PersistentTransportLocator.persistentTransport
        )
    }

    val initService by lazy {
        InitService(
            connectivity = DeviceServiceLocator.getConnectivity(),
            networkStatus = DeviceServiceLocator.getNetworkStatus(),
            userIdProvider = UserServiceLocator.userIdProvider,
            httpClient = NetworkServiceLocator.getHttpClient()
        )
    }

    val initStore by lazy {
        // Only referenced so that the metrics object gets initialised.
        val clientMetrics = ClientMetrics
        // The cache and the coroutine scope both run on Dispatchers.IO. The scope also adds the
        // context element from m1_2.b() and is created once, together with the store.
        Cookie(
            initService = initService,
            preferences = InitCache(
                AndroidContextProvider.getContext().getSharedPreferences(
                    "moloco_sdk_init_cache",
                    Context.MODE_PRIVATE
                ),
                Dispatchers.IO
            ),
            scope = CoroutineScope(Dispatchers.IO + m1_2.b())
        )
    }
}
