/*
 * Runs one of many actions on a stored argument, picked by an integer type code fixed at
 * construction. Each branch casts the argument to the class that branch expects. Most branches
 * hand it to a static method of the matching class. The rest do their work inline: showing
 * antivirus scan details, showing a toast, playing a completion animation, or building a one-day
 * app usage report. If a type code is paired with an argument of the wrong class, nothing fails
 * until run() executes, and then the cast throws.
 */
package app.callback

import android.app.usage.UsageStatsManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.antivirus.ui.AntivirusMainView
import app.diary.alarm.DailyReportScheduler
import antivirus2.ScanController
import stats.ItemModel
import kotlinx.coroutines.launch
import billing.BillingManager
import model.BillingError
import com.inmobi.media.y5_2
import com.ironsource.dl_2
import com.ironsource.ev_2
import com.ironsource.id_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.mq_2
import com.ironsource.qr_2
import com.ironsource.vu_2
import com.ironsource.wu_2
import com.ironsource.x5_2
import com.ironsource.yr_2
import com.moloco.sdk.acm.eventprocessing.`l$b`
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.presenter.MRAIDPresenter
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.media3.ui.PlayerControlView
import java.util.Calendar
import ora.lib.antivirus.ui.activity.AntivirusMainActivity
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter
import ora.lib.appdiary.ui.presenter.TodayAppUsagePresenter

/**
 * The argument is stored untyped and cast only inside run(), so the caller must pair each type
 * code with the exact class its branch casts to.
 */
class PrimaryButtonListener(val argument: Any?, type: Int) : Runnable {

    val type: Int = type

    override fun run() {
        // Codes 0 to 28 have their own branches, and any other value, negatives included, falls
        // through to the usage report branch.
        when (type) {
            // Branches 9, 15 to 22, 24 and 25 cast to nullable types, so a null argument reaches
            // their static methods. The remaining branches cast to non-null types and throw on a
            // null argument.
            0 -> y5_2.z((argument as y5_2))

            1 -> dl_2.s((argument as dl_2))

            2 -> ev_2.f((argument as ev_2))

            3 -> id_2.I((argument as id_2))

            4 -> LevelPlayNativeAd.d((argument as LevelPlayNativeAd))

            5 -> TestSuiteActivity.c((argument as TestSuiteActivity))

            6 -> mq_2.j((argument as mq_2))

            7 -> vu_2.k((argument as vu_2))

            8 -> wu_2.i((argument as wu_2))

            9 -> x5_2.H((argument as x5_2?))

            10 -> yr_2.c((argument as qr_2))

            11 -> {
                // Builds the block from the instance and a null second argument, then launches it
                // in the instance's scope d. run() returns without waiting for the coroutine.
                val _this = (argument as com.moloco.sdk.acm.eventprocessing.l)
                val bidInfo = `l$b`(_this, null)
                _this.d.launch(block = bidInfo as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }

            12 -> (argument as CommonGuideDialogActivity).finish()

            // Reports a connection timeout to the purchase callback, and this branch does nothing
            // else.
            13 -> (argument as BillingManager.PurchaseCallback).onError(BillingError.BILLING_CONNECT_TIMEOUT)

            14 -> CommonInitAwaitingGetHeaderBiddingToken.a((argument as CommonInitAwaitingGetHeaderBiddingToken))

            15 -> `BannerAd$adPlayCallback$1`.c((argument as BannerAd?))

            16 -> `BaseFullscreenAd$play$2`.a((argument as BaseFullscreenAd?))

            17 -> `BannerAdImpl$adPlayCallback$1`.b((argument as BannerAdImpl?))

            18 -> VungleInitializer.b((argument as VungleInitializer?))

            19 -> VungleThreadPoolExecutor.a((argument as VungleThreadPoolExecutor?))

            20 -> MRAIDPresenter.f((argument as MRAIDPresenter?))

            21 -> InternalAd.a((argument as InternalAd?))

            22 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2.a((argument as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2?))

            23 -> (argument as HlsSampleStreamWrapper.Callback).onPrepared()

            24 -> PlayerControlView.c((argument as PlayerControlView?))

            25 -> io.bidmachine.media3.ui.g_2.i((argument as io.bidmachine.media3.ui.g_2?))

            26 -> {
                // Every link is checked for null, so a missing callback or a detached view makes
                // this branch do nothing. A callback of any other class than ScanListener makes
                // the cast throw.
                val scanController = argument as ScanController
                val callback = scanController.callback
                if (callback != null) {
                    val presenter = (callback as AntivirusMainPresenter.ScanListener).presenter
                    val view = presenter.view as AntivirusMainView?
                    if (view != null) {
                        view.showDetails()
                    }
                }
            }

            // Toast.makeText needs a thread with a Looper, so this branch is meant to run on such
            // a thread.
            27 -> Toast.makeText((argument as ScanController).context, "Server Corrupted!!", Toast.LENGTH_LONG).show()

            28 -> {
                val presenter2 = argument as AntivirusMainActivity
                // The animation view is made visible before it plays. The result text is revealed
                // last.
                presenter2.taskCompleteAnimView.setVisibility(View.VISIBLE)
                presenter2.taskCompleteAnimView.playAnimation()
                presenter2.resultMessageText.setVisibility(View.VISIBLE)
            }

            else -> {
                val presenter3 = argument as TodayAppUsagePresenter
                val vm = presenter3.dataProvider
                val report = ItemModel()
                val calendar = Calendar.getInstance()
                // Subtracting one calendar day sets the window. For example, a run at 10:00
                // queries from 10:00 the previous day up to now.
                calendar.add(Calendar.DATE, -1)
                val startTime = calendar.timeInMillis
                val endTime = System.currentTimeMillis()
                val ctx = vm.context
                val usm = ctx.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
                if (usm == null) {
                    DailyReportScheduler.logger.error("Fail to get UsageStatsManager", null)
                } else {
                    // Daily buckets that overlap the window are returned, and the list can be
                    // empty without usage access.
                    val list = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime)
                    DailyReportScheduler.collectForegroundApps(ctx, report, list)
                }
                // The query above runs on whichever thread calls run(). Only the finished report,
                // with the presenter, is handed to mainHandler.
                presenter3.mainHandler.post(io.bidmachine.media3.exoplayer.video.f_2(1, presenter3, report))
            }
        }
    }
}
