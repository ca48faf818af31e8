/*
 * A Runnable that runs one of many actions, chosen by the integer type given at construction,
 * after casting the stored target to the class that action expects. Most branches pass the target
 * to a static entry point. The inline branches dispatch lifecycle pause and stop events from
 * counter checks, release DRM session references at most once, run a TrackedTask under
 * crash-reporter control, and record an on-draw experiment trace only once.
 */
package app.tasks

import android.net.Network
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.diagnostics.CrashReporter
import app.listeners.OverflowLayout
import app.task.MediaPreparer
import app.cache.disk.CacheTask
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.e2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q1_2
import com.applovin.impl.t1_2
import com.applovin.impl.y3_2
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.inmobi.media.Ba
import com.inmobi.media.N
import com.inmobi.media.S2
import drm.DrmSessionManager
import perfmetrics.TraceRecord
import playback.PlaybackInfoUpdater
import tracking.TrackedTask

class TaskDispatcher(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        // Type 25 has no branch, so 25, negatives and values above 28 reach else, where the target
        // must be a Network.
        when (type) {
            0 -> {
                val client = target as PendingAction
                client.perform()
            }

            1 -> {
                val registry = target as ProcessLifecycleOwner
                val lifecycle = registry.f
                // Both checks run in one pass: when b is 0 the pause is sent and c is set, so if a
                // is also 0 the stop follows right after and d is set.
                if (registry.b == 0) {
                    registry.c = true
                    lifecycle.f(Lifecycle.Event.ON_PAUSE)
                }
                if (registry.a == 0 && registry.c) {
                    lifecycle.f(Lifecycle.Event.ON_STOP)
                    registry.d = true
                }
            }

            2 -> {
                val task = target as DrmSessionManager.DrmSessionTask
                // The released flag makes a second run do nothing, so the listener is told and the
                // task is removed from the outer list no more than once.
                if (!task.released) {
                    val listener = task.listener
                    // A null listener skips only the notification; the task is still removed and
                    // marked released.
                    if (listener != null) {
                        listener.onRelease(task.payload)
                    }
                    task.outer.tasks.remove(task)
                    task.released = true
                }
            }

            3 -> {
                val apolloCall = target as MediaPreparer
                apolloCall.finishPrepare()
            }

            4 -> {
                val touchHelper = target as OverflowLayout
                touchHelper.animator.start()
            }

            5 -> {
                // l.d runs before the throw, so its effects happen even though the branch then
                // fails.
                androidx.activity.l.d(target)
                // the outer reference is null here, so this path always throws
                throw NullPointerException()
            }

            6 -> {
                target as CacheTask
                // the outer reference is null here, so this path always throws
                throw NullPointerException()
            }

            7 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)

            8 -> e2_2.c(target as com.applovin.impl.sdk.j_2)

            9 -> MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)

            10 -> q1_2.A(target as q1_2)

            11 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)

            12 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)

            13 -> com.applovin.impl.sdk.k_2.a(target as com.applovin.impl.sdk.k_2)

            14 -> t1_2.I(target as t1_2)

            15 -> {
                val collector = target as com.applovin.impl.a_2
                collector.b()
            }

            16 -> com.applovin.impl.x_2.k(target as com.applovin.impl.x_2)

            17 -> {
                val lifecycleOwner = target as com.applovin.impl.y0_2
                lifecycleOwner.notifyDataSetChanged()
            }

            18 -> y3_2.m(target as y3_2)

            19 -> com.applovin.impl.z0_2.d(target as com.applovin.impl.z0_2)

            20 -> {
                val function = target as TrackedTask
                // If CrashReporter reports the class as crashing, the task is skipped without
                // notice; any Throwable from execute goes to handleThrowable instead of out of
                // run.
                if (!CrashReporter.isCrashing(TrackedTask::class.java)) {
                    try {
                        function.execute()
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(TrackedTask::class.java, e)
                    }
                }
            }

            21 -> com.facebook.internal.k_2.g(target as com.facebook.internal.k_2)

            22 -> {
                val task = target as DefaultDrmSessionManager.PreacquiredSessionReference
                // This follows the same once-only pattern as type 2: notify b if present, remove
                // from the outer n, then set c.
                if (!task.c) {
                    val listener = task.b
                    if (listener != null) {
                        listener.b(task.a)
                    }
                    task.`this$0`.n.remove(task)
                    task.c = true
                }
            }

            23 -> {
                val updater = target as PlaybackInfoUpdater
                // Only the flag is set here, with no other work.
                updater.updatePending = true
            }

            24 -> {
                val view = target as com.google.android.exoplayer2.ui.b_2
                view.e(false)
            }

            26 -> {
                val trace = target as AppStartTrace
                // The null check on q makes this branch record the experiment only on its first
                // run; later runs do nothing.
                if (trace.q == null) {
                    trace.q = Timer()
                    val experimentBuilder = TraceRecord.newBuilder()
                    experimentBuilder.setName("_experiment_onDrawFoQ")
                    experimentBuilder.setStartTimeUs(trace.b().a)
                    experimentBuilder.setDurationUs(trace.b().b(trace.q))
                    val experiment = experimentBuilder.build()
                    val builder = trace.e
                    builder.addSubtrace(experiment)
                    // The class-load subtrace is added only when h is set and runs from
                    // trace.b()'s start to trace.a().
                    if (trace.h != null) {
                        val fromStart = TraceRecord.newBuilder()
                        fromStart.setName("_experiment_procStart_to_classLoad")
                        fromStart.setStartTimeUs(trace.b().a)
                        fromStart.setDurationUs(trace.b().b(trace.a()))
                        builder.addSubtrace(fromStart.build())
                    }
                    // The v flag is stored as the text "true" or "false" in a foreground
                    // attribute.
                    val isCollectDeliveryMetricsEnabled = if (trace.v) "true" else "false"
                    builder.putForegroundAttribute(isCollectDeliveryMetricsEnabled)
                    builder.putCounter(trace.t, "onDrawCount")
                    builder.addSession(trace.r.a())
                    // The builder, now holding both subtraces, the counter and the session, is
                    // handed to trace.e.
                    trace.e(builder)
                }
            }

            27 -> Ba.a(target as Ba)

            28 -> N.a(target as N)

            else -> S2.b(target as Network)
        }
    }
}
