/*
 * Another kind-indexed Runnable: run() switches on kind, casts target and arg to the pair of types
 * that branch expects and performs one deferred action with them. The actions range from
 * forwarding player, audio and DRM events to listeners, through acquiring DRM sessions,
 * rescheduling a Timer and swapping a video surface, to completing futures and handing values to
 * ad helper classes. Each branch stands alone, and the only state touched belongs to the objects
 * passed in, never to the runnable itself. A kind with no branch of its own runs the else branch.
 * A type mismatch shows up as a ClassCastException only when run() executes.
 */
package app.async.dispatch

import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.Surface
import app.ads.admob.ConsentHolder
import init.AdsInitCallback
import app.audio.AudioListenerEvents
import app.components.FutureResultHolder
import app.concurrent.DelegatingTask
import app.diagnostics.CrashReporter
import app.dispatch2.FutureTaskHolder
import app.dispatch3.AudioOutput
import app.dispatch3.AudioRendererEvents
import app.drm.DrmSessionController
import app.drm.SampleQueueHost
import androidx.media3.common.util.Log as ExoLogger
import app.exovideo.VideoEvents
import androidx.media3.extractor.SeekMap as MediaDuration
import androidx.media3.exoplayer.DecoderCounters as CodecCounters
import app.futures.SettableResult
import app.indexing.IndexingScheduler
import app.inject.ResultFuture
import app.listenable.ListenableTask
import app.player.MessageDeliveryException
import app.player.MessageDispatcher
import app.player.MessageHolder
import app.player.TrackFormat
import app.progressive.PlaybackInfoUpdater
import app.progressive.PlaybackRendererHost
import androidx.media3.exoplayer.source.MediaSource
import app.spherical.VideoSurfaceHolder
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p1_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.x7_2
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.gms.ads.MobileAds
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.B1
import com.inmobi.media.C0
import com.inmobi.media.Yb
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Future

/**
 * kind is fixed at construction and selects one branch per run(). target and arg are declared
 * nullable, but each branch casts them with a non-null as, so passing null fails when the runnable
 * executes.
 */
class DispatchRunnable2(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as androidx.media3.exoplayer.k_2.a_2
                val args = arg as Pair<*, *>
                // As in the matching kind of CallbackRunnable, the Pair components are cast to
                // nullable types, so a null window index or period id passes through unchanged.
                callback.`this$0`.h.o(args.first as Int?, args.second as MediaSource.MediaPeriodId?)
            }

            1 -> {
                val holder = target as AudioRendererEvents.RendererEventHolder
                val event = arg as AudioOutput.MediaPeriodEvent
                holder.listener.onAudioTrackInitialized(event)
            }

            2 -> {
                val task = target as DrmSessionController.DrmSessionTask
                val event = arg as androidx.media3.common.Format
                val owner = task.owner
                // A session is acquired only while the owner's referenceCount is non-zero and the
                // task has not been released. Otherwise the format is dropped and the task is not
                // queued.
                if (owner.referenceCount != 0 && !task.released) {
                    // The !! throws NullPointerException if playbackLooper is still null, so a
                    // looper must be set on the owner before this branch can get past the guard.
                    val looper: Looper = owner.playbackLooper!!
                    // The session is stored on the task before the task joins pendingTasks.
                    task.session = owner.acquireSession(looper, task.eventDispatcher, event, false)
                    owner.pendingTasks.add(task)
                }
            }

            3 -> {
                val event = target as SampleQueueHost.SampleQueueEvent
                val queue = arg as SampleQueueHost
                queue.onDrmKeysRemoved(event.windowIndex, event.mediaPeriodId)
            }

            4 -> {
                val holder = target as FutureTaskHolder<*>
                val future: Future<*> = arg as ListenableTask
                // Cancellation flows one way: the listenable task is cancelled only when the
                // holder's result is already SettableResult.Cancelled. Passing true lets
                // Future.cancel interrupt a thread that is running the task.
                if (holder.resultFuture.value is SettableResult.Cancelled) {
                    future.cancel(true)
                }
            }

            5 -> {
                val state = target as ConsentHolder
                val listener = arg as AdsInitCallback
                val provider = state.provider
                // The provider is marked initialized before the listener is told, so code reacting
                // to onInitComplete already sees it set.
                provider.initialized = true
                // Muting is only ever switched on here. A false muted flag leaves the MobileAds
                // mute state as it was.
                if (provider.muted) {
                    MobileAds.setAppMuted(true)
                }
                listener.onInitComplete()
            }

            6 -> {
                val listener = target as h2_2
                val ad = arg as AppLovinAd
                h2_2.e(listener, ad)
            }

            7 -> {
                val listener = target as AppLovinAdVideoPlaybackListener
                val ad = arg as AppLovinAd
                l2_2.E(listener, ad)
            }

            8 -> {
                val listener = target as AppLovinAdClickListener
                val ad = arg as AppLovinAd
                l2_2.z(listener, ad)
            }

            9 -> {
                val listener = target as AppLovinBidTokenCollectionListener
                val token = arg as String
                l2_2.Q(listener, token)
            }

            10 -> {
                val ad = target as MaxFullscreenAdImpl
                val tcfString = arg as String
                MaxFullscreenAdImpl.c(ad, tcfString)
            }

            11 -> {
                val listener = target as MaxFullscreenAdImpl.b_2
                val ad = arg as MaxAd
                MaxFullscreenAdImpl.b_2.e(listener, ad)
            }

            12 -> {
                val task = target as p1_2
                val audioOutputs = arg as String
                p1_2.i(task, audioOutputs)
            }

            13 -> {
                val bridge = target as s3_2
                val dropdownOptions = arg as String
                s3_2.f(bridge, dropdownOptions)
            }

            14 -> {
                val service = target as AppLovinAdServiceImpl
                val task = arg as p1_2
                AppLovinAdServiceImpl.f(service, task)
            }

            15 -> {
                val initializer = target as com.applovin.impl.sdk.j_2
                val settings = arg as AppLovinSdkInitializationConfiguration
                com.applovin.impl.sdk.j_2.a(initializer, settings)
            }

            16 -> {
                val collector = target as com.applovin.impl.sdk.k_2
                val listener = arg as AppLovinBidTokenCollectionListener
                com.applovin.impl.sdk.k_2.b(collector, listener)
            }

            17 -> {
                val store = target as x7_2
                val indexingJob = arg as String
                x7_2.a(store, indexingJob)
            }

            18 -> {
                val scheduler = target as IndexingScheduler
                val indexingTask = arg as TimerTask
                IndexingScheduler.TAG
                // The whole branch is skipped once CrashReporter marks IndexingScheduler as
                // crashing. An Exception thrown while scheduling is only logged under
                // IndexingScheduler.TAG, while any other Throwable goes to CrashReporter.
                if (!CrashReporter.isObjectCrashing(IndexingScheduler::class.java)) {
                    try {
                        try {
                            // The previous timer is cancelled and the stored task cleared before a
                            // replacement timer is created, so the old schedule stops before the
                            // new one starts.
                            scheduler.timer?.cancel()
                            scheduler.scheduledTask = null

                            val newTimer = Timer()
                            // The task runs at once (delay 0) and then every 1000 ms at a fixed
                            // rate. A TimerTask can be scheduled only once, so passing one that is
                            // already scheduled makes this call throw IllegalStateException, which
                            // the inner catch logs.
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            scheduler.timer = newTimer
                        } catch (ex: Exception) {
                            Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", ex)
                        }
                    } catch (error: Throwable) {
                        CrashReporter.handleThrowable(IndexingScheduler::class.java, error)
                    }
                }
            }

            19 -> {
                val dispatcher = target as MessageDispatcher
                val message = arg as MessageHolder
                try {
                    // Takes the message lock once before delivering it.
                    synchronized(message) {}
                    try {
                        message.messageTarget.handleMessage(message.messageType, message.payload)
                    } finally {
                        // markAsProcessed(true) sits in a finally block, so the message is marked
                        // processed even when handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (error: MessageDeliveryException) {
                    // A MessageDeliveryException is logged under the player's internal tag and
                    // then rethrown wrapped in a RuntimeException, so it propagates out of run()
                    // instead of being swallowed.
                    ExoLogger.e(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        error
                    )
                    throw RuntimeException(error)
                }
            }

            20 -> {
                val event = target as AudioListenerEvents.AudioSinkEvent
                val decoderReleased = arg as String
                event.listener.onAudioDecoderReleased(decoderReleased)
            }

            21 -> {
                val task = target as com.google.android.exoplayer2.drm.b_2.d_2
                val format = arg as TrackFormat
                val owner = task.`this$0`
                // Follows the same pattern as kind 2: a session is acquired and the task added to
                // owner.n only when owner.p is non-zero and task.c is false. The !! throws if
                // owner.t is null.
                if (owner.p != 0 && !task.c) {
                    val looper: Looper = owner.t!!
                    task.b = owner.e(looper, task.a, format, false)
                    owner.n.add(task)
                }
            }

            22 -> {
                val event = target as com.google.android.exoplayer2.drm.e_2.a_2
                val host = arg as com.google.android.exoplayer2.drm.e_2
                host.s(event.a, event.b)
            }

            23 -> {
                val playbackManager = target as PlaybackInfoUpdater
                val durationString = arg as MediaDuration
                // If headerInfo is already set, the incoming seek map is replaced by an unseekable
                // one built with the constant -9223372036854775807L. Otherwise the incoming map
                // becomes the duration source.
                playbackManager.durationSource =
                    if (playbackManager.headerInfo == null) {
                        durationString
                    } else {
                        MediaDuration.Unseekable(-9223372036854775807L)
                    }
                // durationUs always comes from the incoming seek map, even when durationSource was
                // replaced by the unseekable one.
                playbackManager.durationUs = durationString.durationUs
                // Example: if hasKnownLength is false and the incoming duration equals that same
                // -9223372036854775807L constant, isLive becomes true and dataType 7. Any other
                // duration, or a known length, gives isLive false and dataType 1.
                playbackManager.isLive =
                    !playbackManager.hasKnownLength && durationString.durationUs == -9223372036854775807L
                playbackManager.dataType = if (playbackManager.isLive) 7 else 1
                val duration = playbackManager.durationUs
                // The value passed as the second argument is the incoming map's isSeekable, and
                // the third argument is the live flag computed above.
                val isLive = durationString.isSeekable
                val shouldDisableInteraction = playbackManager.isLive
                (playbackManager.listener as PlaybackRendererHost).onSourceInfoRefreshed(duration, isLive, shouldDisableInteraction)
                // maybeFinishPrepare runs only while the updater is not yet prepared, so later
                // refreshes just notify the listener.
                if (!playbackManager.prepared) {
                    playbackManager.maybeFinishPrepare()
                }
            }

            24 -> {
                val event = target as VideoEvents.VideoFrameEvent
                val format = arg as CodecCounters
                format.ensureUpdated()
                event.listener.onVideoDisabled(format)
            }

            25 -> {
                val holder = target as VideoSurfaceHolder
                val newSurfaceTexture = arg as SurfaceTexture
                // The old texture and surface are captured first. The new Surface is then
                // installed and announced to every listener, and only after that are the old ones
                // released, so listeners switch over before the previous surface goes away. On the
                // first call the old values are null, and the safe calls skip the release.
                val oldSurfaceTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val newSurface = Surface(newSurfaceTexture)
                holder.surfaceTexture = newSurfaceTexture
                holder.surface = newSurface
                for (listener: VideoSurfaceHolder.SurfaceListener in holder.listeners) {
                    listener.onVideoSurfaceCreated(newSurface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }

            26 -> {
                val holder = target as FutureResultHolder
                val resultFuture = arg as ResultFuture<*>
                // Everything here runs under the holder's lock. While values is null, the future
                // is parked in pendingProviders. Once values exists, get() is called while the
                // lock is still held and its result is appended.
                synchronized(holder) {
                    val result = holder.values
                    if (result == null) {
                        holder.pendingProviders.add(resultFuture)
                    } else {
                        result.add(resultFuture.get())
                    }
                }
            }

            27 -> {
                val runnable = target as Runnable
                val holder = arg as DelegatingTask.ThreadedTaskHolder
                try {
                    // This is the Runnable counterpart of the Callable bridge in CallbackRunnable.
                    // The owner is set to null on normal completion and to the Exception
                    // otherwise, and Errors are not caught.
                    runnable.run()
                    (holder as DelegatingTask.TaskHolderImpl).owner.set(null)
                } catch (error: Exception) {
                    (holder as DelegatingTask.TaskHolderImpl).owner.setException(error)
                }
            }

            28 -> {
                val interstitialHandler = target as B1
                val adMetaInfo = arg as AdMetaInfo
                B1.x(interstitialHandler, adMetaInfo)
            }

            else -> {
                // Any kind not handled above reaches this branch. In that case target must be a C0
                // and arg a Yb, or the casts fail.
                val featureController = target as C0
                val adContext = arg as Yb
                C0.a(featureController, adContext)
            }
        }
    }
}
