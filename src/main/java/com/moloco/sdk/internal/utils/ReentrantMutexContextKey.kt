/*
 * Data class key, so keys wrapping the same mutex compare equal in context lookups.
 */
package com.moloco.sdk.internal.utils

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

internal data class ReentrantMutexContextKey(val mutex: Mutex) : CoroutineContext.Key<ReentrantMutexContext>
