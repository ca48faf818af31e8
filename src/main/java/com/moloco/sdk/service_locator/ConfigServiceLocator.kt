package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.config.ConfigService

/**
 * Provides access to DI container for config dependencies.
 */
internal object ConfigServiceLocator {
    /**
     * One ConfigService for the whole process; media config and error handling read from this
     * instance.
     */
    val configService by lazy { ConfigService() }
}
