/*
 * Parses, converts and dispatches callbacks for many unrelated interfaces through one class, with
 * the constructor's kind choosing the branch in methods that implement more than one behaviour.
 * The methods share no state besides kind, so calls can come in any order. Kind 7 and kind 19 pick
 * special branches in apply and parse, kinds 14 and 17 in fromBundle, and kinds 9 and 10 in f. Any
 * other kind falls to the default branch of each method. Each method casts its untyped argument to
 * the type its branch expects, so a mismatched kind and argument fails with ClassCastException.
 */
package app.dispatch

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.view.SurfaceView

import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.google.android.gms.tasks.OnFailureListener
import com.welvelix.common.appupdate.UpdateByGPController
import com.vungle.ads.internal.util.FileUtility

import io.bidmachine.AdProcessCallback
import io.bidmachine.AdRequest
import io.bidmachine.Executable
import io.bidmachine.media3.common.DebugViewProvider
import io.bidmachine.media3.exoplayer.image.BitmapFactoryImageDecoder
import io.bidmachine.utils.lazy.LazyValue

import java.io.File
import java.io.InputStream
import java.io.ObjectInputStream

import org.json.JSONArray
import org.json.JSONObject

import androidx.media3.common.AdPlaybackState
import androidx.media3.exoplayer.analytics.AnalyticsListener
import callbacks.ListCallback
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import codec.CodecUtil
import com.google.common.collect.ImmutableList
import report.ReportJson as ReportJsonTransform
import crashshield.CrashShieldHandler
import errorreport.ErrorReport
import errorreport.ErrorReportFilter
import listutil.ListSorting
import util.function.Mapper
import media.BundleValue as Bundleable
import androidx.media3.common.MediaItem
import notify.ListenerHub
import params.ParamFilterManager
import player.EventFlags
import player.ListenerSet
import playerevents.PlaybackListener
import playerutil.BundleUtil
import playerutil.FlagSet
import playerutil.ListenerList
import privacysandbox.TriggerRegistrar
import proto.Message
import shield.ReportFiles
import rollout.RolloutAssignment
import rollout.RolloutVariant
import sandboxlog.SandboxLogger
import sorting.Comparators
import androidx.media3.common.TrackGroup
import tracks.TrackGroups
import transport.Transformer

/**
 * One instance serves whichever interface its caller holds it as, so kind must match the methods
 * that caller will call.
 */
class CallbackDispatcher(@JvmField val kind: Int) : ListenerSet.IterationFinishedEvent, CodecUtil.ScoreProvider, Mapper<Any?, Any?>,
    com.facebook.internal.l.a_2, ListenerHub.Event, Bundleable.Creator, ListenerList.FinishedEvent,
    ReportJsonTransform.ObjectParser, Transformer, OnFailureListener, FileUtility.ObjectInputStreamProvider, LazyValue<Any?>,
    Executable<Any?>, DebugViewProvider, BitmapFactoryImageDecoder.BitmapDecoder, ListenerSet.Event {

    constructor(eventTime: AnalyticsListener.EventTime?, error: Exception?, kind: Int) : this(kind)

    /**
     * Kind 7 converts a v4_2 through q2_2.t; every other kind treats the input as a Message and
     * returns its serialized bytes.
     */
    override fun apply(`object`: Any?): Any? {
        return when (kind) {
            7 -> q2_2.t(`object` as v4_2)
            else -> (`object` as Message).toByteArray()
        }
    }

    override fun onIterationFinished(listener: Any?, flags: EventFlags?) {
        val analyticsListener = listener as AnalyticsListener?
    }

    /**
     * Kind 19 reads one JSON object into a RolloutAssignment, and any other kind delegates the
     * whole reader to the report parser.
     */
    override fun parse(reader: JsonReader): Any? {
        when (kind) {
            19 -> {
                val builder = RolloutAssignment.Builder()
                reader.beginObject()
                // Fields may arrive in any order, and an unknown key is skipped with skipValue so
                // the reader stays aligned on the next name.
                while (reader.hasNext()) {
                    val name: String = reader.nextName()
                    if (name == "parameterKey") {
                        val parameterKey: String? = reader.nextString()
                        if (parameterKey == null) {
                            throw NullPointerException("Null parameterKey")
                        }
                        builder.parameterKey = parameterKey
                    } else if (name == "templateVersion") {
                        builder.templateVersion = reader.nextLong()
                    } else if (name == "rolloutVariant") {
                        // The nested object is read in full, then rolloutId and variantId are
                        // checked together so one error can name both when both are missing.
                        reader.beginObject()
                        var rolloutId: String? = null
                        var variantId: String? = null
                        while (reader.hasNext()) {
                            val variantName: String = reader.nextName()
                            if (variantName != "variantId") {
                                if (variantName != "rolloutId") {
                                    reader.skipValue()
                                    continue
                                }
                                rolloutId = reader.nextString()
                                if (rolloutId == null) {
                                    throw NullPointerException("Null rolloutId")
                                }
                                continue
                            }
                            variantId = reader.nextString()
                            if (variantId == null) {
                                throw NullPointerException("Null variantId")
                            }
                        }
                        reader.endObject()
                        // Example: an object with only variantId gives missing = " rolloutId" and
                        // the message "Missing required properties: rolloutId"; with neither key
                        // it reads " rolloutId variantId".
                        var missing: String = if (rolloutId == null) " rolloutId" else ""
                        if (variantId == null) {
                            missing = missing + " variantId"
                        }
                        if (missing.isNotEmpty()) {
                            throw IllegalStateException("Missing required properties:" + missing)
                        }
                        builder.variant = RolloutVariant(rolloutId, variantId)
                    } else if (name == "parameterValue") {
                        val parameterValue: String? = reader.nextString()
                        if (parameterValue == null) {
                            throw NullPointerException("Null parameterValue")
                        }
                        builder.parameterValue = parameterValue
                    } else {
                        reader.skipValue()
                    }
                }
                // Consuming the closing brace leaves the reader after this object, so a caller
                // reading an array of assignments can continue.
                reader.endObject()
                return builder.build()
            }
            else -> {
                return ReportJsonTransform.parseReport(reader)
            }
        }
    }

    override fun onListenersNotified(listener: Any?, flags: FlagSet?) {
        val playbackListener = listener as PlaybackListener?
    }

    override fun decode(data: ByteArray, length: Int): Bitmap {
        return BitmapFactoryImageDecoder.Factory.a(length, data)
    }

    /**
     * Bundle keys are the integers written in radix 36, so fields 0 to 7 use the keys "0" to "7".
     */
    override fun fromBundle(bundle: Bundle): Any {
        when (kind) {
            14 -> {
                val builder = MediaItem.ClippingConfiguration.Builder()
                val startMs: Long = bundle.getLong(0.toString(36), 0L)
                // checkArgument throws IllegalArgumentException, so a negative stored start
                // rejects the whole bundle rather than clamping.
                Assertions.checkArgument(startMs >= 0L)
                builder.setStartPositionMs(startMs)
                // Long.MIN_VALUE is the default when the key is absent, and it is the only
                // negative end value accepted.
                val endMs: Long = bundle.getLong(1.toString(36), Long.MIN_VALUE)
                Assertions.checkArgument(endMs == Long.MIN_VALUE || endMs >= 0L)
                builder.setEndPositionMs(endMs)
                builder.setRelativeToLiveWindow(bundle.getBoolean(2.toString(36), false))
                builder.setRelativeToDefaultPosition(bundle.getBoolean(3.toString(36), false))
                builder.setStartsAtKeyFrame(bundle.getBoolean(4.toString(36), false))
                return builder.buildClippingProperties()
            }
            17 -> {
                val timeUs: Long = bundle.getLong(0.toString(36))
                val count: Int = bundle.getInt(1.toString(36), -1)
                val originalCount: Int = bundle.getInt(7.toString(36), -1)
                val uriList: ArrayList<Uri>? = bundle.getParcelableArrayList(2.toString(36))
                val states: IntArray? = bundle.getIntArray(3.toString(36))
                val durationsUs: LongArray? = bundle.getLongArray(4.toString(36))
                val contentResumeOffsetUs: Long = bundle.getLong(5.toString(36))
                val isServerSideInserted: Boolean = bundle.getBoolean(6.toString(36))
                // Absent arrays become empty ones so the ad group never holds null arrays.
                // media3 keeps the constructor that takes these values private; its fromBundle reads
                // the same fields:
                // AdGroup(timeUs, count, originalCount, states ?: IntArray(0),
                //     uriList?.toTypedArray() ?: arrayOf<Uri>(), durationsUs ?: LongArray(0),
                //     contentResumeOffsetUs, isServerSideInserted)
                return AdPlaybackState.AdGroup.fromBundle(bundle)
            }
            else -> {
                // A bundle without the group list yields an empty immutable list, so TrackGroups
                // never receives null.
                val groupBundles: ArrayList<Bundle>? = bundle.getParcelableArrayList(0.toString(36))
                val groups = if (groupBundles == null) {
                    ImmutableList.of<TrackGroup>()
                } else {
                    BundleUtil.fromBundleList({ b: Bundle -> TrackGroup.fromBundle(b) }, groupBundles)
                }
                // getLong returns 0 when the duration key is missing.
                val durationUs: Long = bundle.getLong(1.toString(36))
                return TrackGroups(groups, durationUs)
            }
        }
    }

    override fun execute(callback: Any?) {
        (callback as AdProcessCallback).processExpired()
    }

    /**
     * Each enabling branch does nothing when enabled is false, and every throwable inside is
     * handed to CrashShieldHandler instead of reaching the caller.
     */
    override fun f(enabled: Boolean) {
        when (kind) {
            9 -> {
                if (enabled) {
                    // The registrar is configured only while CrashShieldHandler has not marked its
                    // class as crashing, so one failure disables later attempts.
                    if (!CrashShieldHandler.isObjectCrashing(TriggerRegistrar::class.java)) {
                        try {
                            TriggerRegistrar.enabled = true
                            TriggerRegistrar.logger = SandboxLogger(com.facebook.c.a())
                            // The registration address is built from a host part read from
                            // com.facebook.c.s at call time.
                            TriggerRegistrar.registerUrl =
                                "https://www." + com.facebook.c.s + "/privacy_sandbox/mobile/register/trigger"
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(TriggerRegistrar::class.java, e)
                        }
                    }
                }
                return
            }
            10 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(ParamFilterManager::class.java)) {
                        try {
                            // Setup runs only while the flag is false, so a second call after a
                            // successful load does nothing.
                            if (!ParamFilterManager.enabled) {
                                val manager = ParamFilterManager
                                // Loading has its own guard keyed on the object, so a failure
                                // while loading config still lets the flag update below run.
                                if (!CrashShieldHandler.isObjectCrashing(manager)) {
                                    try {
                                        val settings: com.facebook.internal.o_2? =
                                            com.facebook.internal.p_2.k(com.facebook.c.b(), false)
                                        if (settings != null) {
                                            manager.loadConfig(settings.t)
                                        }
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(manager, e)
                                    }
                                }
                                // The flag turns true only when at least one filter collection is
                                // non-empty. An empty or absent config leaves it false, and the
                                // next call tries loading again.
                                ParamFilterManager.enabled =
                                    !ParamFilterManager.filters.isEmpty() || !ParamFilterManager.eventFilters.isEmpty()
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(ParamFilterManager::class.java, e)
                        }
                    }
                }
                return
            }
            else -> {
                if (enabled) {
                    if (com.facebook.k_2.c() && !com.facebook.internal.e0_2.x()) {
                        // With no report directory the file list is empty, and an empty report
                        // array is still sent.
                        val reportDir: File? = ReportFiles.getReportDir()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ErrorReportFilter())
                        }
                        val reports = ArrayList<ErrorReport>()
                        for (file in files) {
                            val report = ErrorReport()
                            val name: String = file.name
                            report.fileName = name
                            // A missing error_message gives a null message, so a file without one
                            // is dropped by the check below.
                            val json: JSONObject? = ReportFiles.readReport(name)
                            if (json != null) {
                                report.timestamp = json.optLong("timestamp", 0L)
                                report.message = json.optString("error_message", null)
                            }
                            // Only reports that have both a message and a timestamp are sorted and
                            // sent.
                            if (report.message != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        ListSorting.sortWith(reports, Comparators(4))
                        val array = JSONArray()
                        var i = 0
                        // At most the first 1000 sorted reports go into the JSON array, while the
                        // callback receives the full list.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        ReportFiles.sendReports("error_reports", array, ListCallback(reports, 2))
                    }
                }
                return
            }
        }
    }

    override fun get(): Any? {
        return AdRequest.e()
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView {
        return DebugViewProvider.a(width, height)
    }

    /**
     * Codec names starting with "OMX.google" score 1 and all others 0, so for example
     * "OMX.google.h264.decoder" ranks above any other name.
     */
    override fun getScore(o: Any?): Int {
        val info = o as CodecInfo
        return if (info.name.startsWith("OMX.google")) 1 else 0
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as AnalyticsListener
    }

    /**
     * The failure is only logged with a fixed prefix and is not rethrown.
     */
    override fun onFailure(exception: Exception) {
        UpdateByGPController.LOG.c("completeUpdate failure. ", exception)
    }

    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
        return FileUtility.a(stream)
    }
}
