/*
 * Runs one action chosen by the integer tag a, applied to the object held in b. Every branch casts
 * b to the type its action expects, so pairing a tag with the wrong object throws
 * ClassCastException when run() executes. Most branches forward to a single routine on the cast
 * object, and any tag outside 1 to 28 goes to w5_2.c. Tag 6 starts work once its constraints are
 * met and arms a timeout, and tag 19 counts down a gate under its lock.
 */
package androidx.activity

import app.ads.admob.ConsentState
import app.ads.admob.AdmobInitListener as MediationInitCallback
import com.google.android.gms.ads.MobileAds
import android.content.SharedPreferences
import android.os.Handler
import animation.AnimationHost
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.c2_2
import com.applovin.impl.f3_2
import com.applovin.impl.s3_2
import com.applovin.impl.t1_2
import com.applovin.impl.w3_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.firebase.perf.metrics.Trace
import com.inmobi.media.C0
import com.inmobi.media.M0
import com.inmobi.media.d1_2
import com.inmobi.media.d8_2
import com.inmobi.media.v0_2
import com.inmobi.media.w1
import com.inmobi.media.w5_2
import app.async.dispatch.DeferredAction
import dispatch.QueueOwner
import kotlin.Function0
import playback.PlaybackInfoUpdater
import runnables.IndexedRunnable
import sync.CountdownGate
import timer.WorkTimer
import toggles.ToggleController
import perf.PerformanceTracer

/**
 * b is the object acted on and a picks the action; both are fixed at construction, so an instance
 * does the same thing each time it runs.
 */
class v_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    // The observer is never assigned, so reaching it always fails.
    private fun a() {
        // The cast runs first, so a b of another type fails with ClassCastException before the
        // uninitialized-property exception is raised.
        val owner = b as kotlin.jvm.internal.m_2
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("observer")
        throw NullPointerException()
    }

    override fun run() {
        when (a) {
            1 -> DeferredAction.perform(b as DeferredAction)

            // b must be a Kotlin function; its result is discarded.
            2 -> (b as Function0<*>).invoke()

            3 -> (b as androidx.emoji2.text.o_2.b_2).c()

            4 -> (b as androidx.media3.ui.b_2).e(false)

            5 -> a()

            6 -> {
                val commandHandler = b as androidx.work.impl.background.systemalarm.c
                // A non-zero g means this handler has already started, so a later run of this tag
                // only logs; g is set to 1 before anything else so the start path is not taken
                // again.
                if (commandHandler.g != 0) {
                    androidx.work.Logger.get().debug(
                        androidx.work.impl.background.systemalarm.c.m,
                        "Already started work for ${commandHandler.c}"
                    )
                } else {
                    commandHandler.g = 1
                    androidx.work.Logger.get().debug(
                        androidx.work.impl.background.systemalarm.c.m,
                        "onAllConstraintsMet for ${commandHandler.c}"
                    )
                    // When h(l, null) returns true the work is tracked by a timer; when it returns
                    // false, d() is called on the handler instead.
                    if (commandHandler.d.d.h(commandHandler.l, null)) {
                        val timeLimiter = commandHandler.d.c
                        val workGenerationalId = commandHandler.c
                        // Under the timer's lock, any existing timer for this id is stopped before
                        // the new one is stored, so timers keeps at most one pending TimerRunnable
                        // per id. The handler is registered as its listener, and the runnable is
                        // posted 600,000 ms (ten minutes) later.
                        synchronized(timeLimiter.lock) {
                            androidx.work.Logger.get().debug(WorkTimer.TAG, "Starting timer for $workGenerationalId")
                            timeLimiter.stopTimer(workGenerationalId)
                            val timerRunnable = WorkTimer.TimerRunnable(timeLimiter, workGenerationalId)
                            timeLimiter.timers.put(workGenerationalId, timerRunnable)
                            timeLimiter.listeners.put(workGenerationalId, commandHandler)
                            (timeLimiter.scheduler.handler as Handler).postDelayed(timerRunnable, 600_000L)
                        }
                    } else {
                        commandHandler.d()
                    }
                }
            }

            7 -> {
                val states = b as ConsentState
                PerformanceTracer.getInstance()
                // The trace is started before initialization and handed to the init callback
                // together with the consent state.
                val trace = Trace.c("AdmobMediationInit")
                trace.start()
                MobileAds.initialize(states.context, MediationInitCallback(states, trace))
            }

            8 -> AppLovinFullscreenActivity.b(b as AppLovinFullscreenActivity)

            9 -> com.applovin.impl.adview.a_2.o(b as com.applovin.impl.adview.a_2)

            10 -> c2_2.d(b as c2_2)

            11 -> (b as f3_2).h()

            // commit() writes synchronously on whichever thread runs this, and its success result
            // is ignored.
            12 -> (b as SharedPreferences.Editor).commit()

            13 -> s3_2.g(b as s3_2)

            14 -> com.applovin.impl.sdk.j_2.m(b as com.applovin.impl.sdk.j_2)

            15 -> t1_2.D(b as t1_2)

            16 -> w3_2.b(b as w3_2)

            17 -> MaxNativeAdView.c(b as MaxNativeAdView)

            18 -> {
                val owner = b as QueueOwner
                // The new runnable wraps the same owner with tag 6 and is queued rather than run
                // directly.
                val queuedTask = IndexedRunnable(owner, 6)
                owner.queue.enqueue(queuedTask)
            }

            19 -> {
                val loadingView = b as CountdownGate
                synchronized(loadingView.lock) {
                    // Once the gate is finished, further counts are ignored. Each run lowers
                    // remaining by one: from 1 it reaches 0 and completes the gate, and from 0 it
                    // drops to -1 and records an IllegalStateException as the failure instead.
                    if (!loadingView.finished) {
                        loadingView.remaining -= 1L
                        val remaining = loadingView.remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val e = IllegalStateException()
                                synchronized(loadingView.lock) {
                                    loadingView.failure = e
                                }
                            } else {
                                loadingView.complete()
                            }
                        }
                    }
                }
            }

            20 -> {
                val updater = b as PlaybackInfoUpdater
                // The returned positions are not used here.
                updater.getPlaybackPositions()
            }

            21 -> (b as AnimationHost).animator.start()

            22 -> (b as com.google.android.material.timepicker.c).l()

            23 -> {
                val statementHelper = b as ToggleController
                val targets = statementHelper.targets
                val enabled = statementHelper.enabled
                // Both targets receive the same enabled value.
                targets.first.setEnabled(enabled)
                targets.second.setEnabled(enabled)
            }

            24 -> M0.a(b as M0)

            25 -> d1_2.b(b as String)

            26 -> d8_2.A(b as d8_2)

            27 -> v0_2.a(b as C0)

            28 -> w1.c(b as w1)

            else -> w5_2.c(b as w5_2)
        }
    }
}
