/*
 * Supplies a media DRM object, falling back to a placeholder when the framework one cannot be
 * built, and acts as a listener event that only checks its listener's type. The companion holds
 * unrelated helpers: naming ad placements, offset arithmetic, reverse list lookup, string
 * building, argument checks, metric recording and logging. None of them keep state between calls.
 */
package androidx.browser.customtabs

import androidx.media3.exoplayer.analytics.AnalyticsListener as PlaybackEventListener
import android.app.Activity
import android.content.Intent
import android.media.UnsupportedSchemeException
import com.google.android.gms.internal.play_billing.zzgr
import com.google.firebase.perf.util.Timer
import logging.Logger
import androidx.media3.exoplayer.drm.UnsupportedDrmException as DrmUnavailableException
import androidx.media3.common.util.Log as ExoLogger
import androidx.media3.common.util.ListenerSet as ListenerRegistry
import mediautil.MediaUtil
import perflog.MetricReporter
import perfmetrics.MetricBuilder
import java.util.ArrayList
import java.util.UUID

class k_2() : ListenerRegistry.Event<Any>, androidx.media3.exoplayer.drm.ExoMediaDrm.Provider {

    /**
     * The arguments are accepted and ignored, so the object is the same as one made with no
     * arguments.
     */
    constructor(eventInfo: PlaybackEventListener.EventTime?, first: Int, second: Int) : this()

    // Falls back to a placeholder DRM when the framework one cannot be created.
    override fun acquireExoMediaDrm(schemeUuid: UUID): androidx.media3.exoplayer.drm.ExoMediaDrm {
        try {
            return androidx.media3.exoplayer.drm.FrameworkMediaDrm.newInstance(schemeUuid)
        } catch (e2: UnsupportedSchemeException) {
            DrmUnavailableException(DrmUnavailableException.REASON_INSTANTIATION_ERROR, e2)
        } catch (e2: Exception) {
            DrmUnavailableException(DrmUnavailableException.REASON_INSTANTIATION_ERROR, e2)
        }
        // Reached only after either catch. The exception object is created but not thrown, so
        // failure is logged and a placeholder DRM is returned instead.
        ExoLogger.w("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $schemeUuid.")
        return androidx.media3.exoplayer.drm.DummyExoMediaDrm()
    }

    /**
     * Only the cast runs: a listener of another type throws ClassCastException, and a matching one
     * causes nothing to happen.
     */
    override fun invoke(listener: Any) {
        listener as PlaybackEventListener
    }

    companion object {
        @JvmStatic
        fun a(type: Int): String {
            // 1 names inline and 2 names interstitial; any other value throws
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
         * Counts from the end: index 1 returns the last element, and 0 or an index above the size
         * throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun c(list: ArrayList<*>, index: Int): Any? = list.get(list.size - index)

        @JvmStatic
        fun d(prefix: String, value: Int, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun e(value: Int) {
            // Zero is rejected. This class's frames are dropped from the exception's stack trace before
            // it is thrown.
            if (value == 0) {
                val e = NullPointerException()
                e.stackTrace = e.stackTrace.filter { it.className != k_2::class.java.name }.toTypedArray()
                throw e
            }
        }

        @JvmStatic
        fun f(v1: Int, v2: Int, v3: Int, v4: Int, v5: Int) {
            // Each value goes to MediaUtil.consume in argument order.
            MediaUtil.consume(v1)
            MediaUtil.consume(v2)
            MediaUtil.consume(v3)
            MediaUtil.consume(v4)
            MediaUtil.consume(v5)
        }

        @JvmStatic
        fun g(activity: Activity, target: Class<*>) {
            // Starts an explicit intent for the target class from the given activity.
            activity.startActivity(Intent(activity, target))
        }

        @JvmStatic
        fun h(renderingTimer: Timer, renderingCounter: MetricBuilder, totalEventCounter: MetricBuilder) {
            // Records the timer's elapsed value into the rendering counter before the total
            // counter is reported.
            renderingCounter.recordElapsed(renderingTimer.a())
            MetricReporter.report(totalEventCounter)
        }

        @JvmStatic
        fun i(builder: StringBuilder, text: String?, logger: Logger) {
            // The text is appended, with null appended as null, and the builder keeps it, so
            // repeated calls with the same builder log the accumulated content.
            builder.append(text)
            logger.log(builder.toString())
        }
    }
}
