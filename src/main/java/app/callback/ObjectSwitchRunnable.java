/*
 * Defers a single-object action, chosen by kind, to whatever thread runs it. Most kinds cast
 * target and call a static helper on its class. Kind 14 blocks while waiting on a latch and posts
 * a follow-up action if the wait times out. Kind 15 fades out an overlay's two views and clears
 * the host's shown flag, so running it again while the overlay is hidden does nothing.
 */
package app.callback;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.inmobi.media.b_2;
import com.inmobi.media.ia_2;
import com.inmobi.media.w1;
import com.ironsource.a0_2;
import com.ironsource.bj_2;
import com.ironsource.en_2;
import com.ironsource.ev_2;
import com.ironsource.id_2;
import com.ironsource.mq_2;
import com.ironsource.mr_2;
import com.ironsource.p6_2;
import com.ironsource.wu_2;
import com.ironsource.xr_2$b;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.banners.view.ScarBannerContainer;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.omsdk.OMInjector;

import io.bidmachine.AdCridThreadHandler;
import io.bidmachine.media3.exoplayer.dash.DashMediaSource;
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.analytics.AppContext;
import app.analytics.Logger2;

import overlay.OverlayController;
import overlay.OverlayHost;

import app.remoteconfig.RemoteConfigManager;

import tasks.PendingAction;

public final class ObjectSwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ObjectSwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: b_2.b((b_2) target); return;
            case 1: ia_2.a((ia_2) target); return;
            case 2: w1.d((w1) target); return;
            case 3: a0_2.f((a0_2) target); return;
            case 4: bj_2.f((bj_2) target); return;
            case 5: en_2.Q((en_2) target); return;
            case 6: ev_2.e((ev_2) target); return;
            case 7: id_2.K((id_2) target); return;
            case 8: com.ironsource.lifecycle.b_2.e((com.ironsource.lifecycle.b_2) target); return;
            case 9: mq_2.k((mq_2) target); return;
            case 10: p6_2.d((p6_2) target); return;
            case 11: wu_2.k((wu_2) target); return;
            case 12: xr_2$b.c((mr_2) target); return;
            case 14: {
                // Blocks the running thread for up to 15 seconds until the latch reaches zero, so
                // this kind must not run on the main thread.
                CountDownLatch latch = (CountDownLatch) target;
                Logger2 log = RemoteConfigManager.logger;

                try {
                    // await returns false only when the time ran out with the count still above
                    // zero; only in that case is a PendingAction of kind 2 posted through
                    // AppContext.
                    if (!latch.await(15L, TimeUnit.SECONDS)) {
                        log.warn("timeout after 15 s");
                        AppContext.post(new PendingAction(2));
                    }
                } catch (InterruptedException e) {
                    // An interrupt is logged, and the method returns without posting the timeout
                    // action.
                    log.error((String)null, e);
                }

                return;
            }
            case 15: {
                OverlayController state = (OverlayController) target;
                // A disabled controller skips the hide animation entirely.
                if (!state.disabled) {
                    View firstView = state.primaryView;
                    View secondView = state.secondaryView;
                    OverlayHost animState = (OverlayHost) state.host;
                    boolean shown = animState.shown;
                    // Only a shown host animates, and shown is cleared before the animation
                    // starts, which makes a repeated run a no-op.
                    if (shown) {
                        animState.shown = false;
                        View container = animState.rootView;
                        int dir;
                        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
                        if (container.getLayoutDirection() == 1) {
                            dir = 1;
                        } else {
                            dir = 0;
                        }

                        // The shift is the width of the wider view, which is enough to slide
                        // either view fully past its own width.
                        int maxExtraTranslation = Math.max(firstView.getWidth(), secondView.getWidth());
                        float afterX = (float)maxExtraTranslation;

                        int containerWidth = container.getWidth();
                        // Slide out towards the edge the views are attached to, or only fade if detached from it
                        if (dir != 0) {
                            // For example, with widths 120 and 80, in RTL the views slide by -120
                            // when flush with the left edge and otherwise only fade; in LTR they
                            // slide by +120 only when firstView's right edge meets the container's
                            // width.
                            if (firstView.getLeft() == 0) {
                                afterX = -afterX;
                            } else {
                                afterX = 0.0F;
                            }
                        } else if (firstView.getRight() != containerWidth) {
                            afterX = 0.0F;
                        }

                        // Both views fade to 0 alpha and shift by the same amount over 200 ms with
                        // the host's shared interpolator, so they move in step.
                        ViewPropertyAnimator animator = firstView.animate().alpha(0.0F).translationX(afterX).setDuration(200L);
                        animator.setInterpolator(OverlayHost.interpolator).start();
                        secondView.animate().alpha(0.0F).translationX(afterX).setDuration(200L).setInterpolator(OverlayHost.interpolator).start();
                    }
                }

                return;
            }
            case 16: LoadOperationState.a((LoadOperationState) target); return;
            case 17: ScarBannerContainer.a((ScarBannerContainer) target); return;
            case 18: {
                IUnityAdsInitializationListener listener = (IUnityAdsInitializationListener) target;
                return;
            }
            case 19: BannerAd$adPlayCallback$1.a((BannerAd) target); return;
            case 20: BaseAd.a((BaseAd) target); return;
            case 21: NativeAd$adPlayCallback$1.c((NativeAd) target); return;
            case 22: BannerAdImpl$adPlayCallback$1.a((BannerAdImpl) target); return;
            case 23: BaseAdLoader.a((BaseAdLoader) target); return;
            case 24: OMInjector.a((OMInjector) target); return;
            case 25: AdCridThreadHandler.a((AdCridThreadHandler) target); return;
            case 26: io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.b_2) target); return;
            case 27: DashMediaSource.b((DashMediaSource) target); return;
            case 28: RequirementsWatcher.c.b((RequirementsWatcher.c) target); return;
            default: io.bidmachine.media3.exoplayer.source.h_2.d((io.bidmachine.media3.exoplayer.source.h_2) target);
        }
    }
}
