/*
 * Runs one of several deferred actions chosen by an integer opcode. It works like
 * DeferredActionRunnable but adds a fourth slot, auxiliary. run() casts target, payload, extra and
 * auxiliary to the types the chosen branch needs, so a mismatched opcode and argument set fails
 * when the action runs. Most branches forward to static helpers. Opcode 4 issues a reflective
 * billing product details query, and every opcode outside 0 to 4 goes to the media source event
 * dispatcher.
 */
package app.async.dispatch

import android.app.Activity
import android.util.Pair
import androidx.media3.exoplayer.k_2
import com.applovin.impl.sdk.c
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import crashshield.CrashShieldHandler as CrashGuard
import iap.BillingClientWrapper
import iap.BillingReflection
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import java.io.File
import java.lang.reflect.Proxy
import org.json.JSONObject
import v4.LoadData
import v4.LoadInfo
import v4.MediaPeriodSource

class DeferredDispatchRunnable(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val auxiliary: Any?,
    val opcode: Int,
) : Runnable {
    override fun run() {
        when (opcode) {
            // payload is an android.util.Pair of a nullable Int and a PeriodId; extra and
            // auxiliary carry the load info and the load data.
            0 -> (target as k_2.a_2).let {
                val pair = payload as Pair<*, *>
                it.`this$0`.h.d(
                    pair.first as Int?,
                    pair.second as MediaPeriodSource.PeriodId?,
                    extra as LoadInfo?,
                    auxiliary as LoadData?
                )
            }
            // Opcodes 1 to 3 pass all four slots straight to a static helper in the same order,
            // adding only the casts.
            1 -> (target as com.applovin.impl.mediation.g_2?).let {
                com.applovin.impl.mediation.g_2.e(
                    it,
                    payload as MaxAdapterResponseParameters?,
                    extra as MaxAdFormat?,
                    auxiliary as Activity?
                )
            }
            2 -> (target as c?).let {
                c.a(it, payload as File?, extra as c.c_2?, auxiliary as c.a_2?)
            }
            3 -> (target as z1_2?).let {
                z1_2.b(
                    it,
                    payload as String?,
                    extra as y1_2?,
                    auxiliary as JSONObject?
                )
            }
            4 -> ((target as BillingClientWrapper).let { wrapper ->
                val completionHandler = payload as Runnable
                // The slot order differs from the purchase query in DeferredActionRunnable: here
                // payload is the completion handler and extra is the product type.
                val productType = extra as BillingReflection.ProductType
                val productIds = auxiliary as List<String>

                if (!CrashGuard.isObjectCrashing(BillingClientWrapper::class.java)) {
                    try {
                        val listenerClass = wrapper.productDetailsListenerClass
                        // The proxy's ListenerHandler receives only the completion handler, not
                        // the product type.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            wrapper.ListenerHandler(arrayOf<Any>(completionHandler))
                        )
                        val params = wrapper.buildProductDetailsParams(productType, productIds)
                        // When params is null, no query is issued, so the completion handler never
                        // reaches the client and is not run from this branch.
                        if (params != null) {
                            val billingClientClass = wrapper.billingClientClass
                            val queryMethod = wrapper.queryProductDetailsMethod
                            var billingClient: Any? = null
                            // As in the purchase query, a flagged guard or a failing client getter
                            // leaves billingClient null, and null is still passed to the
                            // reflective call.
                            if (!CrashGuard.isObjectCrashing(wrapper)) {
                                try {
                                    billingClient = wrapper.billingClient
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(wrapper, e)
                                }
                            }

                            BillingReflection.invokeMethod(
                                billingClientClass,
                                queryMethod,
                                billingClient,
                                params,
                                listener
                            )
                        }
                    } catch (e: Throwable) {
                        // Failures are recorded against the class, which the guard at the top of
                        // this branch checks on later runs.
                        CrashGuard.handleThrowable(BillingClientWrapper::class.java, e)
                    }
                }
            })
            else -> MediaSourceEventListener.EventDispatcher.a(
                target as MediaSourceEventListener.EventDispatcher?,
                payload as MediaSourceEventListener?,
                extra as LoadEventInfo?,
                auxiliary as MediaLoadData?
            )
        }
    }
}
