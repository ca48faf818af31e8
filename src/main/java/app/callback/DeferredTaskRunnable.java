/*
 * Runs one deferred call chosen by action, passing it target cast to the type that call needs.
 * Codes 0 to 14, 20 to 28 and the default forward target to a static method on a third-party SDK
 * class. Codes 15 to 19 do app work: start an activity, report a remote-config fetch, post a
 * billing update, refresh a sticky section header, or report a pending view swap.
 */
package app.callback;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.inmobi.media.tc_2;
import com.inmobi.media.v4_2;
import com.inmobi.media.w3_2;
import com.inmobi.media.w5_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.bj_2;
import com.ironsource.bm_2;
import com.ironsource.dl_2;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.gi_2;
import com.ironsource.lifecycle.b_2;
import com.ironsource.ls_2;
import com.ironsource.ol_2;
import com.ironsource.pd_2;
import com.ironsource.ru_2;
import com.ironsource.uj_2;
import com.ironsource.x5_2;
import com.ironsource.yr_2;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;

import app.ui.widget.StickyHeader;
import app.ui.widget.StickyHeader.PositionTask;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.media3.exoplayer.offline.DownloadService;

import java.util.concurrent.CountDownLatch;

import app.analytics.Logger2;

import viewswap.ViewSwapController;
import viewswap.ViewSwapListener;

import permissionutil.ActivityLauncher;
import permissionutil.PermissionUtilBase;

import app.remoteconfig.RemoteConfigManager;
import update.UpdateAction;
import expandable.SectionAdapter;
import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;
import billing.BillingManager;

/**
 * target must have the runtime type that the chosen case casts to. A mismatch fails with
 * ClassCastException when run() executes, not at construction.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DeferredTaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (this.action) {
            case 0:
                com.inmobi.media.h1_2.a((com.inmobi.media.h1_2) this.target);
                break;
            case 1:
                tc_2.b((tc_2) this.target);
                break;
            case 2:

                com.inmobi.media.v4_2.a((w3_2) this.target);
                break;
            case 3: {
                w5_2.b((w5_2) this.target);
                break;
            }
            case 4: {
                InMobiUnifiedIdService.a((InMobiUserDataModel) this.target);
                break;
            }
            case 5: {
                bj_2.h((bj_2) this.target);
                break;
            }
            case 6: {
                dl_2.g((dl_2) this.target);
                break;
            }
            case 7: {
                IronSourceThreadManager.c((CountDownLatch) this.target);
                break;
            }
            case 8: {
                b_2.d((b_2) this.target);
                break;
            }
            case 9: {
                ol_2.e((ol_2) this.target);
                break;
            }
            case 10: {
                pd_2.i((pd_2) this.target);
                break;
            }
            case 11: {
                ru_2.c((gi_2) this.target);
                break;
            }
            case 12: {
                uj_2.b((InitListener) this.target);
                break;
            }
            case 13: {
                x5_2.K((x5_2) this.target);
                break;
            }
            case 14: {
                yr_2.e((ls_2) this.target);
                break;
            }
            case 15: {
                Logger2 logger = PermissionUtilBase.LOG;
                ActivityLauncher.start(((Activity) this.target));
                break;
            }

            case 16: {
                com.google.android.gms.tasks.Task task = (Task) this.target;
                Logger2 logger2 = RemoteConfigManager.logger;
                // Only the finished task's success flag is forwarded; its result and exception are
                // not read here.
                RemoteConfigManager.onFetchCompleted(task.isSuccessful());
                break;
            }
            case 17: {
                BillingManager controller = (BillingManager) target;
                // The update is not run here. UpdateAction with code 3 is posted to the billing
                // manager's main handler, so it runs later on that handler's thread.
                controller.mainHandler.post(new UpdateAction(controller, 3));
                break;
            }
            case 18: {
                StickyHeader header = ((PositionTask) this.target).stickyHeader;
                // -1 means no item is visible, and then the header is left unchanged.
                int pos = header.findFirstVisiblePosition();
                if (pos != -1) {
                    SectionAdapter adapter = header.adapter;
                    // Maps the first visible flat position to its group, then back to that group's
                    // own flat position, so the header shows the section the top row belongs to.
                    // Example: if row 7 is a child of the group whose header row is 4, pos2 is 4.
                    AdapterItemKey key = adapter.expandableList.getItemKey(pos);
                    ExpandableGroup group = adapter.expandableList.getGroup(key);
                    int pos2 = adapter.expandableList.getFlatGroupPosition(group);
                    // The holder is bound to the group row, not to the visible child row.
                    StickyHeader.bindHolder(header, pos2);
                    header.stickyPosition = pos2;
                    StickyHeader.updateStickyPosition(header);
                    header.groupHolder.itemView.invalidate();
                }
                break;
            }
            case 19: {
                ViewSwapController controller = (ViewSwapController) this.target;
                // pending is read after refresh(), so it reflects whatever refresh changed. reset
                // runs only after the listener has received both views.
                controller.refresh();
                if (controller.pending) {
                    View v = controller.firstView;
                    View h = controller.secondView;
                    ViewSwapListener listener = (ViewSwapListener) controller.listener;
                    listener.onViewsSwapped(v, h);
                    controller.reset();
                }
                break;
            }
            case 20: {
                InterstitialAdLoader.b((bm_2) this.target);
                break;
            }
            case 21: {
                BiddingBaseManager.a((BiddingBaseManager) this.target);
                break;
            }
            case 22:
                BannerAd$adPlayCallback$1.e((BannerAd) this.target);
                break;
            case 23:
                BaseFullscreenAd$play$2.g((BaseFullscreenAd) this.target);
                break;
            case 24:
                InternalGAMAd.c((InternalGAMAd) this.target);
                break;
            case 25:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2.b((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2) this.target);
                break;
            case 26:
                DefaultAudioSink.c((DefaultAudioSink) this.target);
                break;
            case 27:
                HlsSampleStreamWrapper.b((HlsSampleStreamWrapper) this.target);
                break;
            case 28:
                DownloadService.c.a((io.bidmachine.media3.exoplayer.offline.DownloadService.c) this.target);
                break;
            default:
                // Reached for every code not listed above, including negative ones.
                io.bidmachine.media3.exoplayer.source.h_2.a((io.bidmachine.media3.exoplayer.source.h_2) this.target);

        }
    }
}
