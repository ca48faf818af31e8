/*
 * Coroutine context element that tags a coroutine with a key wrapping one mutex.
 */
package com.moloco.sdk.internal.utils

import kotlin.coroutines.CoroutineContext

internal class ReentrantMutexContext(override val key: ReentrantMutexContextKey) : CoroutineContext.Element
