/*
 * Bundles many small deferred actions into one Runnable type: the constructor stores an integer
 * kind and two untyped slots, and run() picks a branch by kind. Each branch casts target and arg
 * to the types it expects and makes one call with them, so the kind a caller chooses fixes which
 * object types it must supply. A mismatch shows up only when run() executes, as a
 * ClassCastException on the thread that runs it. Any kind without its own branch, including a
 * negative one or one above 28, goes to the else branch. No state is kept between runs, so one
 * instance can be posted more than once.
 */
package app.async.dispatch

import android.adservices.topics.GetTopicsRequest
import android.app.ApplicationExitInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Pair
import android.webkit.WebView
import android.widget.ImageView
import app.appevents.ondevice.EventServiceBridge
import app.appevents.ondevice.OnDeviceEventProcessor
import app.audio.AudioListenerEvents
import app.concurrent.DelegatingTask
import app.diagnostics.CrashReporter
import androidx.media3.common.VideoSize as MediaFormatHolder
import androidx.media3.exoplayer.DecoderCounters as CodecCounters
import app.dispatch3.AudioEventRunnable
import app.dispatch3.AudioOutput
import app.dispatch3.AudioRenderer
import app.dispatch3.AudioRendererEvents
import app.drm.SampleQueueHost
import app.functions.ResultCallback
import app.messaging.ServiceIntentHandler
import app.messaging.TaskResultProvider
import app.perf.TimerMetricsHolder
import app.perf.TraceMetricsHolder
import androidx.media3.exoplayer.source.MediaSource
import app.video.VideoRendererEvents
import com.applovin.impl.a8_2
import com.applovin.impl.c3_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.util.Timer
import com.inmobi.media.Ba
import com.inmobi.media.K8
import com.inmobi.media.M0
import com.inmobi.media.N5
import com.inmobi.media.R5
import com.inmobi.media.Y7
import com.inmobi.media.b8_2
import com.inmobi.media.ca_2
import com.inmobi.media.d1_2
import com.inmobi.media.t3_2
import java.util.Arrays
import java.util.concurrent.Callable

/**
 * kind picks exactly one branch per run(). target and arg are declared nullable, but every branch
 * casts them with a non-null as, so passing null fails when the runnable executes rather than when
 * it is built.
 */
class CallbackRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as androidx.media3.exoplayer.k_2.a_2
                val args = arg as Pair<*, *>
                // The Pair components are cast to nullable types, so a null window index or media
                // period id is passed through unchanged instead of failing the cast.
                callback.`this$0`.h.F(args.first as Int?, args.second as MediaSource.MediaPeriodId?)
            }

            1 -> {
                val holder = target as AudioRendererEvents.RendererEventHolder
                val event = arg as CodecCounters
                holder.listener.onAudioEnabled(event)
            }

            2 -> {
                val task = target as AudioOutput.MediaPeriodTask
                val event = arg as AudioOutput.MediaPeriodEvent
                // The task is cast again to AudioRenderer.SinkListener to reach its owner's event
                // holder.
                val holder = (task as AudioRenderer.SinkListener).owner.eventHolder
                val handler: Handler? = holder.handler
                // The event is delivered only when that holder has a Handler; without one it is
                // dropped and nothing is reported.
                if (handler != null) {
                    // Posting an AudioEventRunnable with kind 0 moves delivery onto the handler's
                    // thread instead of calling the listener from the current one.
                    handler.post(AudioEventRunnable(0, holder, event))
                }
            }

            3 -> {
                val event = target as SampleQueueHost.SampleQueueEvent
                val queue = arg as SampleQueueHost
                queue.onDrmKeysLoaded(event.windowIndex, event.mediaPeriodId)
            }

            4 -> {
                val event = target as VideoRendererEvents.AudioRendererEvent
                val format = arg as MediaFormatHolder
                event.listener.onVideoSizeChanged(format)
            }

            5 -> {
                val filter = target as kotlin.jvm.internal.m_2
                val tag = arg as Array<String>
                Arrays.copyOf(tag, tag.size)
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }

            6 -> {
                val view = target as WebView
                val url = arg as String
                a8_2.d(view, url)
            }

            7 -> {
                val adView = target as com.applovin.impl.adview.a_2
                val webView = arg as WebView
                com.applovin.impl.adview.a_2.n(adView, webView)
            }

            8 -> {
                val controller = target as c3_2
                val context = arg as Context
                c3_2.b(controller, context)
            }

            9 -> {
                val webViewBridge = target as s3_2
                val webView = arg as WebView
                s3_2.e(webViewBridge, webView)
            }

            10 -> {
                val tracker = target as com.applovin.impl.sdk.nativeAd.b_2
                val ad = arg as AppLovinNativeAdImpl
                com.applovin.impl.sdk.nativeAd.b_2.e(tracker, ad)
            }

            11 -> {
                val handler = target as com.applovin.impl.sdk.q_2
                val request = arg as GetTopicsRequest
                com.applovin.impl.sdk.q_2.a(handler, request)
            }

            12 -> {
                val uri = target as Uri
                val imageView = arg as ImageView
                ImageViewUtils.b(uri, imageView)
            }

            13 -> {
                val event = target as com.facebook.f_2.a_2
                val events = arg as com.facebook.i_2
                (event as com.facebook.f_2.b_2).b()
            }

            14 -> {
                val applicationId = target as String
                val appEvent = arg as com.facebook.appevents.c
                // There are two nested guards. The outer one is skipped once CrashReporter marks
                // OnDeviceEventProcessor as crashing, and the inner one is skipped once it marks
                // EventServiceBridge. A Throwable from sendEvents is reported against
                // EventServiceBridge, so only failures outside the inner block reach the outer
                // handler.
                if (!CrashReporter.isObjectCrashing(OnDeviceEventProcessor::class.java)) {
                    try {
                        // The single app event is wrapped in a one-element list because sendEvents
                        // takes a list of events.
                        val events = listOf(appEvent)
                        if (!CrashReporter.isObjectCrashing(EventServiceBridge::class.java)) {
                            try {
                                EventServiceBridge.sendEvents(2, applicationId, events)
                            } catch (error: Throwable) {
                                CrashReporter.handleThrowable(EventServiceBridge::class.java, error)
                            }
                        }
                    } catch (error: Throwable) {
                        CrashReporter.handleThrowable(OnDeviceEventProcessor::class.java, error)
                    }
                }
            }

            15 -> {
                val service: JobService = target as JobInfoSchedulerService
                val jobParameters = arg as JobParameters
                // Passing false as the reschedule flag of JobService.jobFinished reports the job
                // as done without asking the system to run it again.
                service.jobFinished(jobParameters, false)
            }

            16 -> {
                val event = target as AudioListenerEvents.AudioSinkEvent
                val error = arg as Exception
                event.listener.onAudioSinkError(error)
            }

            17 -> {
                val event = target as com.google.android.exoplayer2.drm.e_2.a_2
                val host = arg as com.google.android.exoplayer2.drm.e_2
                host.r(event.a, event.b)
            }

            18 -> {
                val callable = target as Callable<*>
                val holder = arg as DelegatingTask.ThreadedTaskHolder
                try {
                    // Bridges a Callable into the holder's owner. A returned value goes to set,
                    // and any Exception goes to setException. Errors and other Throwables that are
                    // not Exceptions are not caught and propagate out of run().
                    val result = callable.call()
                    (holder as DelegatingTask.TaskHolderImpl).owner.set(result)
                } catch (error: Exception) {
                    (holder as DelegatingTask.TaskHolderImpl).owner.setException(error)
                }
            }

            19 -> {
                val handler = target as ServiceIntentHandler
                val intent = arg as Intent
                ServiceIntentHandler.handleIntent(intent)
            }

            20 -> {
                val factory = target as TaskResultProvider
                val completionSource = arg as TaskCompletionSource<Any?>
                try {
                    // Completes the source with the value from compute(). If compute() throws an
                    // Exception, the source is completed with that exception instead, so anyone
                    // waiting on its Task is released either way.
                    completionSource.setResult(factory.compute())
                } catch (error: Exception) {
                    completionSource.setException(error)
                }
            }

            21 -> {
                val metrics = target as TimerMetricsHolder
                val timer = arg as Timer
                TimerMetricsHolder.logger
                // collectReading may return null. In that case nothing is recorded, and only
                // non-null readings are appended to the readings list.
                val result = metrics.collectReading(timer)
                if (result != null) {
                    metrics.readings.add(result)
                }
            }

            22 -> {
                val metrics = target as TraceMetricsHolder
                val timer = arg as Timer
                TraceMetricsHolder.logger
                // Works the same way as kind 21, but reads from and appends to TraceMetricsHolder
                // instead of TimerMetricsHolder.
                val result = metrics.collectReading(timer)
                if (result != null) {
                    metrics.readings.add(result)
                }
            }

            23 -> {
                val binder = target as Ba
                val viewGroup = arg as String
                Ba.a(binder, viewGroup)
            }

            24 -> {
                val holder = target as Y7
                val metadata = arg as b8_2
                K8.a(holder, metadata)
            }

            25 -> {
                val reporter = target as M0
                val applicationExitInfo = arg as ApplicationExitInfo
                M0.a(reporter, applicationExitInfo)
            }

            26 -> {
                val headers = target as Map<*, *>
                val adRequestData = arg as N5
                R5.a(headers, adRequestData)
            }

            27 -> {
                val block = target as ResultCallback
                val parser = arg as ca_2
                ca_2.a(block, parser)
            }

            28 -> {
                val store = target as com.inmobi.media.k_2
                val path = arg as String
                d1_2.b(store, path)
            }

            else -> {
                // Any kind not listed above lands here. In that case target must be a Map and arg
                // a Context, or the casts fail.
                val existingContexts = target as Map<*, *>
                val uiContext = arg as Context
                t3_2.a(existingContexts, uiContext)
            }
        }
    }
}
