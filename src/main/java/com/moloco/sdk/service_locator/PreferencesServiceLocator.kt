/*
 * Lazily wraps a private SharedPreferences file in a FetchCompleteListener, built from the
 * application context on first read and kept apart from the init cache's file.
 */
package com.moloco.sdk.service_locator

import android.content.Context
import com.moloco.sdk.internal.android_context.AndroidContextProvider
import com.moloco.sdk.internal.services.FetchCompleteListener

/**
 * Provides access to DI container for preference dependencies.
 */
internal object PreferencesServiceLocator {
    val preferences by lazy {
        FetchCompleteListener(
            AndroidContextProvider.getContext()
                .getSharedPreferences("moloco_sdk_preferences", Context.MODE_PRIVATE)
        )
    }
}
