/*
 * Builds one crash reporter on first access. It wires in a dispatcher that holds a one-element
 * filter list and its own ErrorApiClient.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.api.ErrorApiClient
import com.moloco.sdk.internal.error.crash.CrashDispatcher
import com.moloco.sdk.internal.error.crash.CrashReporter
import com.moloco.sdk.internal.error.crash.filters.CrashFilter
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportLocator

/**
 * Provides access to DI container for crash reporter dependencies.
 */
internal object CrashReporterLocator {
    /**
     * This ErrorApiClient is a separate instance from the one inside CoreServiceLocator's error
     * handler, though both get the same stats service and PersistentTransportLocator transport.
     */
    val crashReporter by lazy {
        CrashReporter(
            crashDispatcher = CrashDispatcher(
                crashFilters = listOf(
                    CrashFilter()
                ),
                crashApiClient = ErrorApiClient(
                    statService = SystemServiceLocator.getStatsService(),
                    persistentTransport = PersistentTransportLocator.persistentTransport
                )
            )
        )
    }
}
