/*
 * Wraps one of many deferred actions as a Runnable. The constructor stores an untyped target and
 * an integer kind, and run() picks a branch by kind, casts target to the type that branch expects,
 * and makes one call or a short sequence of calls on it. Kinds 0 through 28 each have a branch,
 * and any other value, negative ones included, takes the last branch. A target of the wrong type,
 * or null where a non-null type is cast, makes the cast throw before the branch does its work;
 * only kind 11 accepts null. Branches share nothing beyond the two fields.
 */
package app.tasks

import analytics.AnalyticsCollector
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.RemoteException
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView
import androidx.emoji2.text.p_2
import androidx.emoji2.text.q_2
import androidx.work.impl.background.systemalarm.c
import animation.FadeTarget
import com.applovin.impl.c2_2
import com.applovin.impl.d0_2
import com.applovin.impl.f3_2
import com.applovin.impl.k2_2
import com.applovin.impl.p1_2
import com.applovin.impl.sdk.d_2
import com.applovin.impl.sdk.j_2
import com.applovin.impl.w3_2
import com.applovin.impl.x7_2
import com.applovin.impl.z0_2
import com.applovin.impl.z7_2
import com.inmobi.media.J2
import com.inmobi.media.Kc
import com.inmobi.media.M5
import com.inmobi.media.d1_2
import com.inmobi.media.k_2
import com.inmobi.media.o1_2
import com.inmobi.media.s8_2
import app.consent.CompletionCallback
import app.consent.UmpConsentHelper
import fonts.FontFileUtil
import fonts.TypefaceFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.m_2
import app.listeners.OverflowLayout
import sync.SyncManager
import video.TextureSurfaceHolder
import app.battery.widget.TempCleanupTask

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Collapses the action view reached through M and b; if either is null, nothing
                // happens.
                val toolbar = target as Toolbar
                toolbar.M?.b?.collapseActionView()
            }

            1 -> {
                // l0 is cleared before the check, so it stays false even if the check fails. f0
                // must be non-null, or the !! throws, and it must still be a hover-exit event, or
                // check throws IllegalStateException with the message shown.
                target as AndroidComposeView
                target.l0 = false
                val event = target.f0!!
                check(event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) { "The ACTION_HOVER_EXIT event was not cleared." }
                target.G(event)
            }

            2 -> {
                val view = target as View
                // Requests the soft keyboard for this view through the input method service, with
                // no flags.
                val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(view, 0)
            }

            3 -> {
                target as androidx.emoji2.text.o_2.b_2
                val loader = target

                // Returns early when h is null. h is read under the lock object d, which also
                // guards every later use of h.
                val needsInit = synchronized(loader.d) { loader.h == null }
                if (needsInit) return

                try {
                    val result = loader.d()
                    val statusCode = result.resultCode

                    if (statusCode == 2) {
                        synchronized(loader.d) { }
                    }
                    // Any status other than 0 throws here and lands in the outer catch, which
                    // forwards the error to h.a.
                    if (statusCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
                    }

                    val metadataRepo = try {

                        // Each trace section is closed by its own finally, so any section opened
                        // here is ended even when a later step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")

                        val appContext = loader.a

                        val fontInfo = result
                        val fontsArray = arrayOf(fontInfo)
                        val typeface = TypefaceFactory.IMPL.createFromFontInfo(
                            appContext,
                            fontsArray,
                            0
                        )

                        val buffer = FontFileUtil.mapFile(loader.a, result.uri)

                        // Both the mapped buffer and the typeface are required; if either is null,
                        // the load fails and goes to the catch.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {

                            Trace.beginSection("EmojiCompat.MetadataRepo.create")

                            q_2(
                                typeface,
                                p_2.a(buffer)
                            )

                        } finally {
                            Trace.endSection()
                        }

                    } finally {
                        Trace.endSection()
                    }

                    synchronized(loader.d) {
                        loader.h?.b(metadataRepo)
                    }

                    // loader.b() runs after the result is delivered on success and after h.a on
                    // failure, so it is reached on both paths; the catch takes any Throwable.
                    loader.b()

                } catch (raw: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(raw)
                    }
                    loader.b()
                }
            }

            4 -> {
                target as AnalyticsCollector
                // The same event time is used both for the send and as the first argument to b_2.
                // Listeners are flushed only after the event is sent.
                val position = target.currentEventTime()
                target.sendEvent(
                    position,
                    1028,
                    io.bidmachine.media3.common.b_2(position, 0)
                )
                target.listeners.flush()
            }

            5 -> {
                val state = target as TextureSurfaceHolder
                val surface = state.surface
                // Listeners are notified only when a surface exists, and before anything is
                // released. Both references are then nulled, so running this kind again notifies
                // nobody and releases nothing.
                val surfaceExists = surface != null

                if (surfaceExists) {
                    val callbacks = state.listeners
                    for (callback in callbacks) {
                        callback.onSurfaceDestroyed()
                    }
                }

                val texture = state.surfaceTexture
                texture?.release()
                surface?.release()
                state.surfaceTexture = null as SurfaceTexture?
                state.surface = null as Surface?
            }

            6 -> {
                target as OverflowLayout
                target.update()
            }

            7 -> {
                target as Context
                // Each run builds a new executor with no core threads, at most one thread and zero
                // keep-alive. ThreadPoolExecutor still starts a worker for the submitted task, and
                // that thread ends once it goes idle.
                val executor = ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                executor.execute(TempCleanupTask(target, 0))
            }

            8 -> {
                target as m_2
                try {
                } catch (e: RemoteException) {
                    Log.w(
                        "ROOM",
                        "Cannot register multi-instance invalidation callback",
                        e
                    )
                }
            }

            9 -> {
                // This kind ignores target and always throws NullPointerException.
                throw NullPointerException()
            }

            10 -> {
                target as c
                c.c(target)
            }

            11 -> {
                // target may be null here, in which case onComplete is skipped.
                target as CompletionCallback?
                val isDebug = UmpConsentHelper.debugEnabled
                target?.onComplete()
            }

            12 -> {
                // From here on, most kinds only cast target and pass it to one static call. In
                // kinds 21 and 27, the called class differs from the cast type.
                target as c2_2
                c2_2.a(target)
            }

            13 -> {
                target as d0_2
                d0_2.j(target)
            }

            14 -> {
                target as f3_2
                f3_2.d(target)
            }

            15 -> {
                target as k2_2
                target.notifyDataSetChanged()
            }

            16 -> {
                target as p1_2
                p1_2.j(target)
            }

            17 -> {
                target as d_2
                d_2.a(target)
            }

            18 -> {
                target as w3_2
                w3_2.a(target)
            }

            19 -> {
                target as x7_2
                x7_2.b(target)
            }

            20 -> {
                target as z0_2
                z0_2.h(target)
            }

            21 -> {
                target as j_2
                z7_2.e(target)
            }

            22 -> {
                target as FadeTarget
                target.animator.start()
            }

            23 -> {
                target as SyncManager
                val isDebug = SyncManager.debug
                target.sync(false)
            }

            24 -> {
                target as J2
                J2.a(target)
            }

            25 -> {
                target as Kc
                Kc.a(target)
            }

            26 -> {
                target as M5
                M5.c(target)
            }

            27 -> {
                target as k_2
                d1_2.b(target)
            }

            28 -> {
                target as o1_2
                o1_2.a(target)
            }

            else -> {
                // This branch is reached for every kind outside 0 to 28.
                target as s8_2
                s8_2.b(target)
            }

        }
    }

}
