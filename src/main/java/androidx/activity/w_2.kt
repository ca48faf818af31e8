/*
 * Stores the executor and callback given to the constructor, alongside a flag d that starts false,
 * a lock object c and an empty list e.
 */
package androidx.activity

import core.VoidResult
import kotlin.Function0
import java.util.concurrent.Executor

class w_2(executor: ComponentActivity.e_2, callback: f_2) {
    lateinit var a: Executor

    lateinit var b: Function0<VoidResult>

    init {
        a = executor
        b = callback
    }

    @JvmField
    var d: Boolean = false

    @JvmField
    val c: Any = Any()

    @JvmField
    val e: ArrayList<Any?> = ArrayList()
}
