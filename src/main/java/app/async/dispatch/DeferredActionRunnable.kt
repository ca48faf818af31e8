/*
 * Runs one of many deferred actions chosen by an integer opcode, so one Runnable type can carry
 * unrelated work. run() casts the three untyped slots to whatever the chosen branch needs. The
 * caller must pair each opcode with matching argument types, because a mismatch fails only when
 * the action runs, not when it is built. Several branches just forward to static helpers. Others
 * hold real logic: a reflective billing purchase query, a once-per-id preference flag, a card
 * animation, and a MediaStore video lookup that reports to a callback.
 */
package app.async.dispatch

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.webkit.WebView
import androidx.media3.exoplayer.k_2
import app.activity.DialogHostDelegate
import app.ui.callback.ResultView
import util.function.Consumer2
import androidx.core.util.Pair as ResultData
import app.junk.model.ScanResult2
import app.junk.model.StorageSize
import com.applovin.impl.s3_2
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinPostbackListener
import com.ironsource.d5_2
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.qr_2
import com.ironsource.rr_2
import com.ironsource.yr_2
import com.vungle.ads.internal.ui.VungleWebClient
import androidx.core.content.ContextCompat
import crashshield.CrashShieldHandler as CrashGuard
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher as DrmEventDispatcher
import handlers.HandlerChain
import iap.BillingClientWrapper
import iap.BillingReflection
import androidx.media3.exoplayer.drm.DrmSession
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.source.MediaSource
import java.io.File
import java.lang.reflect.Proxy
import java.util.LinkedList
import callback.LicenseCallback
import app.billing.LicenseManager
import model.LicenseChangeType
import ondevice.OnDeviceProcessing
import ondevice.RemoteServiceBridge
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter
import ora.lib.videocompress.model.VideoInfo
import app.support.FeatureSwitches as StoragePermissions
import phone.master.ui.presenter.NetworkPresenter
import playback.PlayerListeners
import contract.RecycleBinView
import swipeanim.SwipeCardController
import business.VideoCompressController as VideoRepository

/**
 * Casts written as X? accept null. Non-null casts, such as the target of opcodes 4, 5, 8, 9 and 13
 * to 16, fail when the slot is null.
 */
class DeferredActionRunnable(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val opcode: Int,
) : Runnable {
    override fun run() {
        when (opcode) {
            // payload must be an android.util.Pair whose first item is a nullable Int and whose
            // second is a MediaPeriodId; extra carries the Exception.
            0 -> (target as k_2.a_2).let {
                val pair = payload as Pair<*, *>
                it.`this$0`.h.J(pair.first as Int?, pair.second as MediaSource.MediaPeriodId?, extra as Exception?)
            }
            // Opcodes 1 to 3 pass target, payload and extra straight to a static helper in that
            // order; the branch adds only the casts.
            1 -> (target as com.applovin.impl.mediation.g_2?).let {
                com.applovin.impl.mediation.g_2.d(it, payload as MaxAdapterResponseParameters?, extra as Activity?)
            }
            2 -> (target as s3_2?).let {
                s3_2.c(it, payload as String?, extra as Runnable?)
            }
            3 -> (target as com.applovin.impl.sdk.network.b_2?).let {
                com.applovin.impl.sdk.network.b_2.a(
                    it,
                    payload as com.applovin.impl.sdk.network.d_2?,
                    extra as AppLovinPostbackListener?
                )
            }
            4 -> ((target as BillingClientWrapper).let { wrapper ->
                val productType = payload as BillingReflection.ProductType
                val completionHandler = extra as Runnable

                // This guard is keyed on the class: once the crash handler flags
                // BillingClientWrapper, the whole query is skipped and completionHandler is handed
                // to nothing, so it is not run from this branch.
                if (!CrashGuard.isObjectCrashing(BillingClientWrapper::class.java)) {
                    try {
                        val listenerClass = wrapper.purchaseListenerClass
                        // A dynamic proxy implements the reflectively loaded purchases listener
                        // interface; its ListenerHandler gets the product type and the completion
                        // handler, in that order.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            wrapper.ListenerHandler(arrayOf<Any>(productType, completionHandler))
                        )
                        val billingClientClass = wrapper.billingClientClass
                        val queryMethod = wrapper.queryPurchasesMethod
                        var billingClient: Any? = null
                        // The client is fetched under a separate per-instance guard; if that guard
                        // is flagged or the getter throws, billingClient stays null and is still
                        // passed to invokeMethod.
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
                            wrapper.buildPurchaseQueryParams(productType),
                            listener
                        )
                    } catch (e: Throwable) {
                        // Any failure in proxy creation or in the reflective call is reported
                        // against the class, which the guard at the top of this branch checks on
                        // later runs.
                        CrashGuard.handleThrowable(BillingClientWrapper::class.java, e)
                    }
                }
            })
            5 -> ((target as Context).let { context ->
                val preferencesName = payload as String
                val applicationId = extra as String
                if (!CrashGuard.isObjectCrashing(OnDeviceProcessing::class.java)) {
                    try {
                        // Mode 0 is Context.MODE_PRIVATE.
                        val sharedPreferences = context.getSharedPreferences(preferencesName, 0)
                        // The key is the id followed by the fixed suffix, so id abc gives
                        // abcpingForOnDevice; a missing entry reads as 0, meaning not yet sent.
                        val pingKey = applicationId + "pingForOnDevice"
                        // the install event is only sent once per application id
                        if (sharedPreferences.getLong(pingKey, 0L) == 0L) {
                            if (!CrashGuard.isObjectCrashing(RemoteServiceBridge::class.java)) {
                                try {
                                    // A failure here is caught on the spot, so the timestamp below
                                    // is still written and later runs will not attempt the send
                                    // again.
                                    RemoteServiceBridge.INSTANCE.sendEvent(1, applicationId, emptyList())
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(RemoteServiceBridge::class.java, e)
                                }
                            }
                            val editor = sharedPreferences.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            // apply() updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            editor.apply()
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(OnDeviceProcessing::class.java, e)
                    }
                }
            })
            6 -> (target as d5_2?).let {
                d5_2.b(it, payload as ImpressionDataListener?, extra as ImpressionData?)
            }
            7 -> (target as Context?).let {
                yr_2.h(it, payload as rr_2?, extra as qr_2?)
            }
            8 -> (target as DialogHostDelegate).let {
                // The dialog is shown first and the pending transactions are run after it, so the
                // delegate sees the dialog as already added to its fragment manager.
                val dialog = payload as androidx.fragment.app.DialogFragment
                dialog.show(it.fragmentManager, extra as String?)
                it.executePendingTransactionsSafely()
            }
            9 -> (target as LicenseCallback).let {
                val productId = payload as String?
                val changeType = extra as LicenseChangeType?

                val purchase = LicenseManager.getInstance().getPurchase(productId)
                // pausedSkuId is set only when a stored purchase exists and its JSON has is_paused
                // true; a missing purchase, or a false or absent flag, gives null.
                val pausedSkuId =
                    if (purchase != null && purchase.json.optBoolean("is_paused")) purchase.json.optString("sku_id") else null

                it.onRefreshLicenseSuccess(productId, changeType, pausedSkuId)
            }
            10 -> (target as VungleWebClient?).let {
                VungleWebClient.d(it, payload as WebView?, extra as String?)
            }
            11 -> (target as io.bidmachine.media3.exoplayer.x_2?).let {
                io.bidmachine.media3.exoplayer.x_2.a(
                    it,
                    payload as PlayerListeners.Listener?,
                    extra as MediaSource.MediaPeriodId?
                )
            }
            // Unlike the other forwarding branches, target is passed here as the last argument,
            // after the dispatcher and the session.
            12 -> (target as OfflineLicenseHelper?).let {
                OfflineLicenseHelper.e(
                    payload as DrmEventDispatcher?,
                    extra as DrmSession?,
                    it
                )
            }
            13 -> (target as HandlerChain).let {
                val context = payload as Context?
                val value = extra as String?

                // every handler is called; the combined result is not used
                var handled = false

                val iterator = it.handlers.iterator()
                while (iterator.hasNext()) {
                    // Every element must be a HandlerChain.Handler, otherwise the cast throws and
                    // the remaining handlers are not reached.
                    val result = (iterator.next() as HandlerChain.Handler).handle(context, value)

                    handled = handled or result
                }
            }
            14 -> ((target as ScreenshotRecycleBinPresenter).let {
                // Only extra is used; payload is ignored, and a null view turns the update into a
                // no-op.
                val view = it.view as RecycleBinView?
                view?.updateCount(extra as Int?)
            })
            15 -> (target as SwipeCardController.CardCallback).let {
                val successCard = payload as View
                val resultCard = extra as View

                // 0 is View.VISIBLE, so the success card is shown before it starts moving.
                successCard.visibility = 0

                val activity = it.outer.activity
                // Each animator goes out to a peak and back to its start value, so every view ends
                // where it began. The card view and the success card share the same -300 px shift,
                // 100 px drop and -10 degree tilt, so they move as one.
                val animators = arrayOf<ObjectAnimator>(
                    ObjectAnimator.ofFloat(
                        activity.actionView,
                        "scaleX",
                        1f,
                        1.1f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        activity.actionView,
                        "scaleY",
                        1f,
                        1.1f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        activity.cardView,
                        "translationX",
                        0f,
                        -300f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        activity.cardView,
                        "rotation",
                        0f,
                        -10f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        activity.cardView,
                        "translationY",
                        0f,
                        100f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        activity.glowView,
                        "alpha",
                        0f,
                        1f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        activity.hintView,
                        "alpha",
                        1f,
                        0f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        successCard,
                        "translationX",
                        0f,
                        -300f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        successCard,
                        "translationY",
                        0f,
                        100f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        successCard,
                        "rotation",
                        0f,
                        -10f,
                        0f
                    )
                )

                val animatorSet = AnimatorSet()

                animatorSet.playTogether(*animators)
                // All ten animators run together over 2000 ms, so each peak, for example scale 1.1
                // or translationX -300, is reached near 1000 ms.
                animatorSet.setDuration(2000)
                // The listener gets the callback and the result card view, which this branch does
                // not touch in any other way.
                animatorSet.addListener(SwipeCardController.CardCallback.CardAnimatorListener(it, resultCard))
                animatorSet.start()
            }
            16 -> (target as VideoRepository).let { repository ->
                val videoIds = payload as List<String>?
                val callback = extra as Consumer2<MutableList<VideoInfo>>

                val videoInfoList = LinkedList<VideoInfo>()

                // A null or empty id list reports an empty list at once, without checking
                // permissions or querying storage.
                if (videoIds == null || videoIds.isEmpty()) {
                    callback.accept(ArrayList<VideoInfo>(videoInfoList))
                } else {
                    val selectionArgs = videoIds.toTypedArray()
                    val context = repository.context

                    // From API 30, access is judged by the all-files check; below that, by the
                    // WRITE_EXTERNAL_STORAGE grant, where 0 is PERMISSION_GRANTED. Without access,
                    // the callback gets an empty list.
                    if (if (Build.VERSION.SDK_INT >= 30) StoragePermissions.hasAllFilesAccess(
                            context
                        ) else ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) == 0
                    ) {
                        val contentResolver = context.contentResolver
                        val columns = arrayOf(
                            "_id",
                            "_data",
                            "_size",
                            "date_added",
                            "duration",
                            "width",
                            "height"
                        )
                        // A capacity of 2n fits n placeholders and n - 1 commas.
                        val builder = StringBuilder(selectionArgs.size * 2)

                        // one "?" placeholder per requested id
                        for (i in selectionArgs.indices) {
                            if (i > 0) {
                                builder.append(",")
                            }
                            builder.append("?")
                        }

                        try {
                            // For ids 5, 9 and 12 the selection becomes _id IN (?,?,?), with the
                            // ids bound as arguments rather than spliced into the SQL text.
                            val cursor: Cursor? = contentResolver.query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                columns,
                                "_id IN (" + builder + ")",
                                selectionArgs,
                                null
                            )

                            val loaded = try {
                                // A null or empty cursor, or one with no columns, reports an empty
                                // list and yields false, which makes the code after this try
                                // return without a second callback.
                                if (cursor == null || !cursor.moveToFirst()) {
                                    callback.accept(ArrayList<VideoInfo>(videoInfoList))
                                    false
                                } else if (cursor.columnCount <= 0) {
                                    callback.accept(ArrayList<VideoInfo>(videoInfoList))
                                    false
                                } else {
                                    val idColumn = cursor.getColumnIndexOrThrow("_id")
                                    val dataColumn = cursor.getColumnIndexOrThrow("_data")
                                    val sizeColumn = cursor.getColumnIndexOrThrow("_size")
                                    val dateAddedColumn =
                                        cursor.getColumnIndexOrThrow("date_added")
                                    val durationColumn =
                                        cursor.getColumnIndexOrThrow("duration")
                                    val widthColumn = cursor.getColumnIndexOrThrow("width")
                                    val heightColumn = cursor.getColumnIndexOrThrow("height")

                                    do {
                                        val id = cursor.getString(idColumn)
                                        val data = cursor.getString(dataColumn)
                                        val size = cursor.getLong(sizeColumn)
                                        // MediaStore stores date_added in seconds; multiplying by
                                        // 1000 gives milliseconds, so 60 becomes 60000.
                                        val dateAdd = cursor.getLong(dateAddedColumn) * 1000
                                        val duration = cursor.getLong(durationColumn)
                                        val width = cursor.getInt(widthColumn)
                                        val height = cursor.getInt(heightColumn)

                                        val videoInfo =
                                            VideoInfo(id, data, size, dateAdd, duration, width, height)
                                        // A row is kept only if its path is non-empty, the file
                                        // exists on disk and the duration is positive; other rows
                                        // are dropped without notice.
                                        if (!TextUtils.isEmpty(videoInfo.data) && File(data).exists() && duration > 0L) {
                                            videoInfoList.add(videoInfo)
                                        }
                                    } while (cursor.moveToNext())
                                    true
                                }
                            } catch (e: Throwable) {
                                // If reading fails, the cursor is closed here, any close error is
                                // attached to the original as suppressed, and the original is
                                // rethrown to the outer catch.
                                if (cursor != null) {
                                    try {
                                        cursor.close()
                                    } catch (closeError: Throwable) {
                                        e.addSuppressed(closeError)
                                    }
                                }

                                throw e
                            }

                            cursor?.close()
                            if (!loaded) {
                                return
                            }
                        } catch (e: Exception) {
                            // Query and read errors are logged and the flow goes on, so the
                            // callback still receives whatever rows were collected before the
                            // failure, possibly none.
                            android.util.Log.e("VideoRepository", null, e)
                        }

                        // Only this path hands over the working LinkedList itself; the other paths
                        // pass a fresh ArrayList copy.
                        callback.accept(videoInfoList)
                    } else {
                        callback.accept(ArrayList<VideoInfo>(videoInfoList))
                    }
                }
            }
            else -> (target as NetworkPresenter.TrafficScanListener).let {
                // Any opcode not matched above, including negative ones and those above 16, lands
                // here: payload is the ResultView and extra is the scan result pair.
                val resultView = payload as ResultView

                resultView.showResult(extra as ResultData<List<StorageSize>, ScanResult2>?)
                // The scanning flag is cleared only after the result is shown, so it stays set if
                // showResult throws.
                it.outer.isScanning = false
            }
        }
    }
}
