/*
 * Walks the dispatcher's callback list from the end and stores in its d field the last-added entry
 * whose a flag is true, or null when none is.
 */
package androidx.activity

import core.VoidResult
import kotlin.Function1

class y_2(@JvmField val e: OnBackPressedDispatcher) : kotlin.jvm.internal.p_2<Any?>(1), Function1<Any?, Any?> {

    // Stores the topmost enabled callback on the dispatcher.
    override fun invoke(backEvent: Any?): Any? {
        // The event is only type-checked.
        backEvent as c
        val dispatcher = e
        val callbacks = dispatcher.c
        val reversedIterator = callbacks.listIterator(callbacks.size)
        var callback: x_2? = null
        while (reversedIterator.hasPrevious()) {
            val candidate = reversedIterator.previous()
            if (candidate.a) {
                callback = candidate
                break
            }
        }
        dispatcher.d = callback
        return VoidResult.INSTANCE
    }
}
