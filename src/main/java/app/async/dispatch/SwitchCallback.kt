/*
 * Funnels callbacks from many unrelated interfaces through one object, which holds a captured
 * target and a kind. Each override casts target, and often its argument, to the types its branch
 * expects, and kind picks the branch wherever a method serves more than one case. The longest path
 * uploads gzip-compressed JSON by POST and folds network, encoding and HTTP outcomes into a
 * CctBackend.HttpResponse. Other paths hook an analytics connector into a crash-reporting proxy,
 * handle clicks on a license debug screen, replay player events to listeners, and hand builder
 * setters and lazy getters on to static helpers. A kind paired with the wrong target fails only
 * when its cast throws ClassCastException.
 */
package app.async.dispatch

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.media3.common.Metadata

import analytics.PlaybackAnalyticsListener
import analyticsconnector.AnalyticsHub
import breadcrumbs.BreadcrumbCollector
import breadcrumbs.TimedEventLogger
import callbacks.IndexedCallback
import cct.CctBackend
import cctmodel.LogResponse
import com.applovin.impl.g4_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.v4_2
import com.applovin.mediation.adapter.MaxAdapter
import com.explorestack.protobuf.adcom.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity
import com.welvelix.license.ui.activity.LicenseDebugActivity
import convert.Converter
import crashanalytics.AnalyticsProxy
import crashanalytics.AnalyticsReceiver
import crashlog.CrashLogger
import deferred.LateValue
import deferred.ValueProvider
import display.DisplayHost
import effects.EffectHost
import encoding.EncodingFailure
import guard.GuardedWork
import jsonenc.JsonValueWriter
import legacyanalytics.LegacyAnalyticsListener
import legacyplayer.LegacyPlayer
import legacyplayer.PlayerStatus
import legacyutil.ListenerBus
import licensing.LicenseController
import app.data.model.ItemGroup
import logging.TransportLog
import util.function.Mapper
import pipeline.Stage
import iap.BillingClientWrapper
import playbilling.PurchaseQueryTask
import player.PlayerApi
import playerutil.ListenerQueue
import retry.RetryLoop
import sessions.SessionEvent
import sessions.SessionEventCodec
import storage.EventStore
import watch.Watcher

import io.bidmachine.Executable
import io.bidmachine.NetworkAdUnit
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.i1_2
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.ContextualData
import io.bidmachine.utils.lazy.LazyValue

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * One callback object serving many interfaces; [kind] selects the behaviour and
 * [target] is the captured receiver for that behaviour.
 */
class SwitchCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Continuation<Any?, Any?>, Mapper,
    RetryLoop.Attempt, Watcher.Callback, MaxAdapter.OnCompletionListener, androidx.media3.exoplayer.i_2.a_2, ListenerBus.Event, ListenerQueue.Event, LateValue.ReadyHandler, GuardedWork,
    Converter, Stage.Callback, ItemGroup.ClickListener, Executable<Any?>, LazyValue<Any?> {
    /**
     * Copies a task's outcome into the TaskCompletionSource held as target and always returns
     * null. The try variants let a source that is already complete keep its first result instead
     * of throwing. A failed task with a null exception, such as a cancelled one, leaves the source
     * untouched.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else if (task.exception != null) {
            source.trySetException(task.exception!!)
        }
        return null
    }

    override fun onFire() {
        // Kind 5 expects an EffectHost; any other kind is cast to DisplayHost, so an unexpected
        // target throws at the cast rather than being skipped.
        when (this.kind) {
            5 -> (target as EffectHost).callback.onUpdate()
            else -> (target as DisplayHost).listener.onUpdate()
        }
    }

    override fun apply(input: Any?): Any? {
        // Kind 8 delegates with target as the Mapper, kind 9 performs the HTTP upload, and every
        // other kind encodes a SessionEvent.
        when (this.kind) {
            8 -> return AppLovinNativeAdImpl.v(this.target as Mapper, input as v4_2)
            9 -> {
                val backend = this.target as CctBackend
                val request = input as CctBackend.HttpRequest
                val url = request.url
                val tag = TransportLog.tagFor("CctTransportBackend")
                // Priority 4 is Log.INFO, so the URL is logged only when info logging is enabled
                // for the derived tag.
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 seconds, while the read timeout comes from
                // the backend. Redirects are not followed, so 301, 302 and 307 responses reach the
                // Location branch below.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                // These headers declare a gzip-compressed JSON body and accept a gzip-compressed
                // reply, matching how the body is written and read below.
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Closing both streams through use writes the gzip trailer before responseCode
                    // is read, so the server gets a complete body.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            val encoder = backend.dataEncoder
                            val body = request.requestBody
                            val writer = BufferedWriter(OutputStreamWriter(stream))
                            val config = encoder.config
                            val valueWriter = JsonValueWriter(
                                writer, config.objectEncoders, config.valueEncoders,
                                config.fallbackEncoder, config.ignoreNullValues
                            )
                            valueWriter.writeValue(body)
                            // finishObject and then flush push the buffered JSON into the gzip
                            // stream before use closes it; without the flush the tail of the body
                            // would stay in the BufferedWriter.
                            valueWriter.finishObject()
                            valueWriter.jsonWriter.flush()
                        }
                    }
                } catch (e: ConnectException) {
                    // Host-level failures are reported as a 500 with no redirect and zero wait.
                    // These catches come before IOException, which both exceptions extend, so they
                    // are never reported as 400.
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingFailure) {
                    // Encoding failures, and any other IOException raised while opening or writing
                    // the body, are reported as a 400.
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctBackend.HttpResponse(400, null, 0L)
                }
                // Reading responseCode waits for the server's reply; an IOException thrown here is
                // not caught in this method.
                val responseCode = connection.responseCode
                val statusTag = TransportLog.tagFor("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                TransportLog.debug(
                    "CctTransportBackend", "Content-Encoding: %s",
                    connection.getHeaderField("Content-Encoding")
                )
                // Codes 301, 302 and 307 fall through to the Location branch. Any other code
                // except 200, for example 503, returns at once with a null redirect and zero wait.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return CctBackend.HttpResponse(responseCode, null, 0L)
                    }
                    return connection.inputStream.use { inputStream ->
                        val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use { responseStream ->
                            val nextRequestWaitMillis =
                                LogResponse.parse(BufferedReader(InputStreamReader(responseStream))).nextRequestWaitMillis
                            CctBackend.HttpResponse(responseCode, null, nextRequestWaitMillis)
                        }
                    }
                }
                val location = connection.getHeaderField("Location")
                // For a redirect, the Location header becomes the redirect URL and the wait stays
                // 0.
                return CctBackend.HttpResponse(responseCode, URL(location), 0L)
            }
            else -> {
                val event = input as SessionEvent
                // Encodes the event to JSON, logs it at debug level and returns its UTF-8 bytes.
                val json = SessionEventCodec.EVENT_ENCODER.encode(event)
                Log.d("EventGDTLogger", "Session Event: " + json)
                return json.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * The position is ignored. Id 1 starts a purchase query, id 3 opens the upgrade screen, and
     * any other id does nothing.
     */
    override fun onItemClick(position: Int, id: Int) {
        val activity = this.target as LicenseDebugActivity
        if (id == 1) {
            // Zero means Play services are available; without them no purchase query is started.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0) {
                LicenseController.getInstance()
                val callback = LicenseDebugActivity.a(activity)
                val billingClient = BillingClientWrapper.getInstance()
                // The query is queued to run once the billing client is ready and reports to a
                // callback taken from the activity.
                billingClient.runWhenReady(PurchaseQueryTask(billingClient, callback))
            }
        } else if (id == 3) {
            val intent = Intent(activity, DemoLicenseUpgradeActivity::class.java)
            val skuConfig = activity.intent.getStringExtra("sku_config")
            // Without the sku_config extra, a long toast (duration 1) is shown and nothing starts;
            // otherwise the string is forwarded under sku_config_json.
            if (TextUtils.isEmpty(skuConfig)) {
                Toast.makeText(activity, "Must set INTENT_SKU_CONFIG when start LicenseDebugActivity.", 1).show()
            } else {
                intent.putExtra("sku_config_json", skuConfig)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Runs once the deferred connector is ready. It registers a receiver under origin "clx", falls
     * back to "crash", and on success routes breadcrumbs and timed events into both the receiver
     * and the proxy.
     */
    override fun onReady(provider: ValueProvider) {
        val proxy = this.target as AnalyticsProxy
        val logger = CrashLogger.instance
        logger.debug("AnalyticsConnector now available.")
        val connector = provider.get() as AnalyticsHub
        val eventCallback = IndexedCallback(connector, 6)
        val receiver = AnalyticsReceiver()
        // A null handle means registration under this origin was refused.
        var handle = connector.registerListener("clx", receiver)
        if (handle == null) {
            // Priority 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            // The fallback origin is tried only after "clx" fails, and success here logs a warning
            // to update the analytics SDK.
            handle = connector.registerListener("crash", receiver)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val collector = BreadcrumbCollector()
            val eventLogger = TimedEventLogger(eventCallback, TimeUnit.MILLISECONDS)
            // Handlers already queued on the proxy are registered with the new collector, and all
            // four fields are set under the proxy's lock. Code that synchronizes on the proxy
            // therefore sees either the old wiring or the complete new one.
            synchronized(proxy) {
                for (handler in proxy.breadcrumbHandlers) {
                    collector.register(handler)
                }
                receiver.breadcrumbReceiver = collector
                receiver.eventReceiver = eventLogger
                proxy.breadcrumbSource = collector
                proxy.analyticsEventLogger = eventLogger
            }
        } else {
            // Both origins refused registration, so no breadcrumb or event routing is set up.
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    /**
     * Delivers one stored event to a single listener, with target holding the payload captured
     * when the event was queued.
     */
    override fun invoke(listener: Any?) {
        when (this.kind) {
            0 -> {
                val snapshot = this.target as PlayerSnapshot
                val playerListener = listener as PlayerApi.Listener
                // Passes both fields from the captured snapshot, so every listener sees the same
                // state even if the player has changed since.
                playerListener.onPlayerStateChanged(snapshot.playWhenReady, snapshot.playbackState)
                return
            }
            1 -> {
                val metadata = this.target as Metadata
                val playerListener = listener as PlayerApi.Listener
                playerListener.onMetadata(metadata)
                return
            }
            3 -> {
                listener as PlaybackAnalyticsListener
                return
            }
            12 -> {
                val status = this.target as PlayerStatus
                val playerListener = listener as LegacyPlayer.Listener
                // Only the parameters field of the captured status is delivered.
                playerListener.onParametersChanged(status.parameters)
                return
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val list = this.target as List<Nothing>
                val playerListener = listener as LegacyPlayer.Listener
                playerListener.onCues(list)
                return
            }
            else -> {
                listener as LegacyAnalyticsListener
                return
            }
        }
    }

    /**
     * Applies a value to a builder held in target. Kind 22 sets the carrier string, kind 23 sets
     * impression data, and any other kind passes the value to a static helper along with the
     * impression-data builder.
     */
    override fun execute(value: Any?) {
        when (this.kind) {
            22 -> (this.target as Context.Device.Builder).setCarrier(value as String)
            23 -> (this.target as ContextualData.Builder).setData(value as ContextualData.ImpressionData.Builder)
            else -> i1_2.c(this.target as ContextualData.ImpressionData.Builder, value)
        }
    }

    /**
     * Computes the lazy value from target. Kinds 25 to 28 and the fallback each call a different
     * static helper, so the result's type depends on kind.
     */
    override fun get(): Any? {
        return when (this.kind) {
            25 -> io.bidmachine.ads.networks.adaptiverendering.f_2.d(this.target as Rendering.Phase.Event.Task.TaskName)
            26 -> io.bidmachine.ads.networks.adaptiverendering.f_2.j(this.target as Rendering.Phase.Event.EventName)
            27 -> InternalGAMAd.e(
                this.target as InternalGAMAd
            )
            28 -> io.bidmachine.ads.networks.gam_dynamic.j_2.a(this.target as NetworkAdUnit)
            else -> InternalAd.c(this.target as InternalAd)
        }
    }

    /**
     * Runs the event store's maintenance and always returns null.
     */
    override fun execute(): Any? {
        (this.target as EventStore).maintenance.perform()
        return null
    }

    /**
     * Passes the adapter's initialization status and message, unchanged and possibly null, to a
     * static handler together with target.
     */
    override fun onCompletion(status: MaxAdapter.InitializationStatus?, message: String?) {
        com.applovin.impl.mediation.e_2.b(this.target as g4_2, status, message)
    }

}
