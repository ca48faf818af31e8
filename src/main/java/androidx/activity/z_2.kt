/*
 * Runs the same backward search for the last entry with its a flag set but keeps the result only
 * in a local, so a call changes nothing and fails only if the event is not a c.
 */
package androidx.activity

import core.VoidResult
import kotlin.Function1

class z_2(@JvmField val e: OnBackPressedDispatcher) : kotlin.jvm.internal.p_2<Any?>(1), Function1<Any?, Any?> {

    // Looks up the topmost enabled callback without storing it.
    override fun invoke(backEvent: Any?): Any? {
        backEvent as c
        val callbacks = e.c
        val reversedIterator = callbacks.listIterator(callbacks.size)
        var callback: x_2? = null
        while (reversedIterator.hasPrevious()) {
            val candidate = reversedIterator.previous()
            if (candidate.a) {
                callback = candidate
                break
            }
        }
        return VoidResult.INSTANCE
    }
}
