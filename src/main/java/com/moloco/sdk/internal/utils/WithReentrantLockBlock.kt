/*
 * Runs a suspending action while holding the mutex and returns the action's result.
 */
package com.moloco.sdk.internal.utils

import kotlinx.coroutines.sync.Mutex

internal class WithReentrantLockBlock(
    private val mutex: Mutex,
    private val action: suspend () -> Any?
) {

    suspend fun invoke(): Any? {
        mutex.lock()
        return try {
            action.invoke()
        } finally {
            // Finally releases the lock even when the action throws.
            mutex.unlock()
        }
    }
}
