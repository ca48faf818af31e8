/*
 * Creates device-facing services, each built lazily from the application context that
 * AndroidContextProvider returns at first access, and then kept for reuse. Network status and
 * connectivity sit behind private properties and are exposed through getters typed as
 * NetworkStatus and Response. Display, permission, battery, memory and storage info are public
 * properties whose type is the concrete implementation class. NetworkServiceLocator and
 * InitServiceLocator both read network status and connectivity, so those locators share these same
 * instances.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.android_context.AndroidContextProvider
import com.moloco.sdk.internal.services.BatteryInfoImpl
import com.moloco.sdk.internal.services.ConnectivityImpl
import com.moloco.sdk.internal.services.DisplayInfoImpl
import com.moloco.sdk.internal.services.MemoryInfoImpl
import com.moloco.sdk.internal.services.NetworkStatus
import com.moloco.sdk.internal.services.NetworkStatusImpl
import com.moloco.sdk.internal.services.PermissionsImpl
import com.moloco.sdk.internal.services.Response
import com.moloco.sdk.internal.services.StorageImpl

/**
 * Provides access to DI container for device dependencies.
 */
internal object DeviceServiceLocator {
    private val networkStatus by lazy {
        NetworkStatusImpl(
            appContext = AndroidContextProvider.getContext()
        )
    }

    fun getNetworkStatus(): NetworkStatus {
        return networkStatus
    }

    private val connectivity by lazy {
        ConnectivityImpl(
            appContext = AndroidContextProvider.getContext()
        )
    }

    fun getConnectivity(): Response {
        return connectivity
    }

    val displayInfo by lazy {
        DisplayInfoImpl(
            appContext = AndroidContextProvider.getContext()
        )
    }

    val permissions by lazy {
        PermissionsImpl(
            appContext = AndroidContextProvider.getContext()
        )
    }

    val batteryInfo by lazy {
        BatteryInfoImpl(
            appContext = AndroidContextProvider.getContext()
        )
    }

    val memoryInfo by lazy {
        MemoryInfoImpl(
            appContext = AndroidContextProvider.getContext()
        )
    }

    val storage by lazy {
        StorageImpl(
            appContext = AndroidContextProvider.getContext()
        )
    }
}
