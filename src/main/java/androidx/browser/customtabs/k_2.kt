package androidx.browser.customtabs

import analytics.PlaybackEventListener
import android.app.Activity
import android.content.Intent
import android.media.UnsupportedSchemeException
import com.google.android.gms.internal.play_billing.zzgr
import com.google.firebase.perf.util.Timer
import logging.Logger
import drmerrors.DrmUnavailableException
import exolog.ExoLogger
import mediautil.ListenerRegistry
import mediautil.MediaUtil
import perflog.MetricReporter
import perfmetrics.MetricBuilder
import java.util.ArrayList
import java.util.UUID

class k_2() : ListenerRegistry.Event<Any?>, com.google.android.exoplayer2.drm.i_2.c {

    constructor(eventInfo: PlaybackEventListener.EventInfo?, first: Int, second: Int) : this()

    // Falls back to a placeholder DRM when the framework one cannot be created.
    override fun acquireExoMediaDrm(schemeUuid: UUID): com.google.android.exoplayer2.drm.i_2 {
        try {
            return com.google.android.exoplayer2.drm.j_2(schemeUuid)
        } catch (e2: UnsupportedSchemeException) {
            DrmUnavailableException(e2)
        } catch (e2: Exception) {
            DrmUnavailableException(e2)
        }
        // Reached only after either catch. The exception object is created but not thrown, so
        // failure is logged and `g_2` is returned instead.
        ExoLogger.log("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $schemeUuid.")
        return com.google.android.exoplayer2.drm.g_2()
    }

    override fun invoke(listener: Any?) {
        listener as PlaybackEventListener
    }

    companion object {
        @JvmStatic
        fun a(type: Int): String {
            // 1 gives "inline", 2 gives "interstitial", any other value throws
            // NullPointerException.
            if (type != 1) {
                if (type != 2) {
                    throw NullPointerException()
                }
                return "interstitial"
            }
            return "inline"
        }

        @JvmStatic
        fun b(tag: Int, first: Int, second: Int): Int = zzgr.zzz(tag) + first + second

        /**
         * `index` counts from the end: 1 is the last element. 0 or more than size throws.
         */
        @JvmStatic
        fun c(list: ArrayList<*>, index: Int): Any? = list.get(list.size - index)

        @JvmStatic
        fun d(prefix: String, value: Int, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun e(value: Int) {
            // Zero is rejected. The exception is passed to `n_2.h` with that class name before
            // being thrown.
            if (value == 0) {
                val e = NullPointerException()
                kotlin.jvm.internal.n_2.h(kotlin.jvm.internal.n_2::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun f(v1: Int, v2: Int, v3: Int, v4: Int, v5: Int) {
            MediaUtil.consume(v1)
            MediaUtil.consume(v2)
            MediaUtil.consume(v3)
            MediaUtil.consume(v4)
            MediaUtil.consume(v5)
        }

        @JvmStatic
        fun g(activity: Activity, target: Class<*>) {
            activity.startActivity(Intent(activity, target))
        }

        @JvmStatic
        fun h(renderingTimer: Timer, renderingCounter: MetricBuilder, totalEventCounter: MetricBuilder) {
            renderingCounter.recordElapsed(renderingTimer.a())
            MetricReporter.report(totalEventCounter)
        }

        @JvmStatic
        fun i(builder: StringBuilder, text: String, logger: Logger) {
            builder.append(text)
            logger.log(builder.toString())
        }
    }
}
