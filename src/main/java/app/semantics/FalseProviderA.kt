/*
 * Function object that takes no arguments and always returns false, shared through one companion
 * instance.
 */
package app.semantics

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda as p_2

class FalseProviderA(i: Int) : p_2<Any>(i), Function0<Any> {

    override fun invoke(): Any {
        return false
    }

    companion object {

        @JvmField
        val FALSE_PROVIDER: FalseProviderA = FalseProviderA(0)
    }
}
