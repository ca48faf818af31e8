/*
 * Suspends a producer until its channel closes, then runs the cleanup block, which also runs if
 * the wait is cancelled.
 */
package coroutines.channel

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.SendChannel

suspend fun SendChannel<*>.awaitClose(block: ()->Unit){
    // Only the producer coroutine passes, because its Job is the channel itself.
    if(coroutineContext[Job]!==this){
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit>{ continuation ->
            invokeOnClose {
                continuation.resume(Unit)
            }
        }
    }finally {
        block()
    }
}
