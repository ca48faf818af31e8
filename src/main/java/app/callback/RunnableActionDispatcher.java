/*
 * Runs one of thirty actions picked by the kind given at construction, casting the stored target
 * only when run is called. Most kinds forward the target to a library or media component method;
 * the larger app branches lay out a fast scroller's track, thumb and popup, report a scan result
 * count, choose between an interstitial and a direct path before a virus scan, and clear all
 * locked apps. Because only the cast ties kind to target, a mismatched pair throws
 * ClassCastException when the runnable executes.
 */
package app.callback;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.media.l0_2;
import com.inmobi.media.w1;
import com.inmobi.media.y5_2;
import com.ironsource.bm_2;
import com.ironsource.lifecycle.b_2;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import me.zhanghai.android.fastscroll.PopupTextProvider;

import io.bidmachine.InitializationCallback;
import io.bidmachine.media3.exoplayer.StreamVolumeManager;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.dash.DashMediaSource;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;
import io.bidmachine.media3.exoplayer.source.h_2;
import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource;
import io.bidmachine.media3.ui.DefaultTimeBar;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.ad.view.AdView;

import java.util.Objects;

import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.activity.AppLockDeveloperActivity;
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

import app.antivirus.ui.AntivirusMainView;
import app.applock.AppLockManager;
import billing.BillingManager;
import model.BillingError;
import app.presenter.CursorView;
import database.DatabaseHelper;
import fastscroll.FastScroller;
import fastscroll.RecyclerScrollHelper;
import app.utils.InterstitialUtil;
import app.ui.callback2.PrepareScanAdCallback;
import update.Callback;
import update.SafeRunnable;
import gt.ScanTask;

// Runs the action selected by kind.
public final class RunnableActionDispatcher implements Runnable {
    /**
     * Selects the branch: 0 to 28 are specific actions and any other value runs the break-in alert
     * list default.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes target before kind, the reverse of field order in the other dispatchers here.
     */
    public RunnableActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Cases 0 to 3 and 8 to 24 only forward the target to the named method; the kind alone
            // decides which cast is attempted.
            case 0:
                l0_2.a((com.inmobi.media.m0_2) target);
                break;
            case 1:
                w1.f((w1) target);
                break;
            case 2:
                y5_2.x((y5_2) target);
                break;
            case 3:
                b_2.a((b_2) target);
                break;
            case 4:
                ((SafeRunnable) (Callback) target).execute();
                break;
            case 5:
                PermissionRequestAutoCloseActivity.retryUntilGranted((PermissionRequestAutoCloseActivity) target);
                break;
            case 6:
                {
                    // Lays out the fast scroller's track, thumb and popup.
                    FastScroller scroller = (FastScroller) target;
                    // updateScrollState runs before any scroller field is read, so the whole
                    // layout below uses the state it leaves.
                    scroller.updateScrollState();
                    View trackView = scroller.trackView;
                    boolean showing = scroller.showing;
                    int anchorOffset = 0;
                    // Visibility 0 is VISIBLE and 4 is INVISIBLE; invisible views keep their place
                    // in layout while hidden.
                    trackView.setVisibility(showing ? 0 : 4);
                    View thumbView = scroller.thumbView;
                    thumbView.setVisibility(scroller.showing ? 0 : 4);
                    boolean showingNow = scroller.showing;
                    AppCompatTextView popupView = scroller.popupView;
                    if (!showingNow) {
                        // When hidden, no layout is done at all, so the track and thumb keep their
                        // last positions while invisible.
                        popupView.setVisibility(4);
                    } else {
                        View view = scroller.view;
                        int layoutDirection = view.getLayoutDirection();
                        trackView.setLayoutDirection(layoutDirection);
                        thumbView.setLayoutDirection(layoutDirection);
                        popupView.setLayoutDirection(layoutDirection);
                        // Layout direction 1 is RTL: the scroller views copy the host's direction
                        // and sit on its left edge in RTL and its right edge otherwise.
                        boolean isRtl = layoutDirection == 1;
                        int width = view.getWidth();
                        int height = view.getHeight();
                        Rect padding = scroller.getPadding();
                        int trackWidth = scroller.trackWidth;
                        int trackLeft;
                        if (isRtl) {
                            trackLeft = padding.left;
                        } else {
                            // Example: width 1080, right padding 0, track width 48 gives trackLeft
                            // 1032, so the track's right edge meets the view's right edge.
                            trackLeft = width - padding.right - trackWidth;
                        }
                        int top = padding.top;
                        scroller.layoutView(trackView, trackLeft, top, trackLeft + trackWidth,
                                Math.max(height - padding.bottom, top));
                        int thumbWidth = scroller.thumbWidth;
                        int thumbLeft = isRtl ? padding.left : width - padding.right - thumbWidth;
                        // thumbOffset counts from the top padding, so the thumb moves inside the
                        // padded track area.
                        int thumbTop = padding.top + scroller.thumbOffset;
                        int thumbHeight = scroller.thumbHeight;
                        scroller.layoutView(thumbView, thumbLeft, thumbTop, thumbLeft + thumbWidth,
                                thumbTop + thumbHeight);
                        RecyclerScrollHelper helper = (RecyclerScrollHelper) scroller.viewHelper;
                        RecyclerView recyclerView = helper.recyclerView;
                        // An explicit provider wins; otherwise the adapter is used when it
                        // implements PopupTextProvider, and with neither there is no popup text.
                        PopupTextProvider provider = helper.popupTextProvider;
                        if (provider == null) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter instanceof PopupTextProvider) {
                                provider = (PopupTextProvider) adapter;
                            }
                        }
                        String popupText;
                        if (provider != null) {
                            int position;
                            // Popup text follows the first attached child's adapter position; no
                            // children or no layout manager gives -1 and therefore no text.
                            if (recyclerView.getChildCount() != 0) {
                                View firstChild = recyclerView.getChildAt(0);
                                if (helper.getLayoutManager() != null) {
                                    position = helper.getLayoutManager().getPosition(firstChild);
                                } else {
                                    position = -1;
                                }
                            } else {
                                position = -1;
                            }
                            if (position != -1) {
                                // Objects.toString with a null default keeps a null provider
                                // result as null instead of the string "null".
                                popupText = Objects.toString(provider.getPopupText(recyclerView.getChildAt(0), position), null);
                            } else {
                                popupText = null;
                            }
                        } else {
                            popupText = null;
                        }
                        // Null or empty text hides the popup and skips its measuring and layout.
                        boolean hasText = !TextUtils.isEmpty(popupText);
                        popupView.setVisibility(hasText ? 0 : 4);
                        if (hasText) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popupView.getLayoutParams();
                            // Measuring only when the text changes avoids re-measuring on every
                            // run; with unchanged text the previous measured size is reused.
                            if (!Objects.equals(popupView.getText(), popupText)) {
                                popupView.setText(popupText);
                                // 1073741824 is MeasureSpec.EXACTLY; the popup is measured against
                                // the view size minus padding, thumb width and its margins
                                // horizontally, and minus padding and margins vertically.
                                popupView.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width,
                                        1073741824),
                                        padding.left + padding.right + thumbWidth + layoutParams.leftMargin
                                                + layoutParams.rightMargin,
                                        layoutParams.width),
                                        ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(height,
                                        1073741824),
                                        padding.top + padding.bottom + layoutParams.topMargin
                                                + layoutParams.bottomMargin,
                                        layoutParams.height));
                            }
                            int measuredWidth = popupView.getMeasuredWidth();
                            int measuredHeight = popupView.getMeasuredHeight();
                            int popupLeft;
                            if (isRtl) {
                                // RTL puts the popup just right of the thumb; LTR puts its right
                                // edge just left of it, e.g. width 1080, padding 0, thumb 48,
                                // right margin 16, popup 200 gives left 816.
                                popupLeft = padding.left + thumbWidth + layoutParams.leftMargin;
                            } else {
                                popupLeft = width - padding.right - thumbWidth - layoutParams.rightMargin - measuredWidth;
                            }
                            int gravity = layoutParams.gravity;
                            // Horizontal gravity bits (mask 7) set anchorOffset: 1 (center) gives
                            // half the popup height, 5 (right) the full height, anything else
                            // keeps 0.
                            int horizontalGravity = gravity & 7;
                            if (horizontalGravity != 1) {
                                if (horizontalGravity == 5) {
                                    anchorOffset = measuredHeight;
                                }
                            } else {
                                anchorOffset = measuredHeight / 2;
                            }
                            // Vertical gravity bits (mask 0x70) pick the anchor on the thumb: 16
                            // (center) is the middle of its padded content, 80 (bottom) is its
                            // height minus bottom padding, anything else is its top padding.
                            int verticalGravity = gravity & 0x70;
                            int thumbAnchor;
                            if (verticalGravity != 16) {
                                thumbAnchor = verticalGravity != 80
                                        ? thumbView.getPaddingTop()
                                        : thumbHeight - thumbView.getPaddingBottom();
                            } else {
                                int paddingTop = thumbView.getPaddingTop();
                                // Example: thumb height 100, top padding 10, bottom padding 20
                                // gives (100 - 10 - 20) / 2 + 10 = 45.
                                thumbAnchor = (thumbHeight - paddingTop - thumbView.getPaddingBottom()) / 2 + paddingTop;
                            }
                            // The popup's anchor lines up with the thumb's anchor and is then
                            // clamped inside the padded view; e.g. thumbTop 300, anchor 45, offset
                            // 0 gives 345 unless that passes the lower bound of height minus
                            // bottom padding, margin and popup height.
                            int popupTop = MathUtils.clamp(thumbTop + thumbAnchor - anchorOffset,
                                    padding.top + layoutParams.topMargin,
                                    height - padding.bottom - layoutParams.bottomMargin - measuredHeight);
                            scroller.layoutView(popupView, popupLeft, popupTop, popupLeft + measuredWidth,
                                    popupTop + measuredHeight);
                        }
                    }
                    break;
                }
            case 7:
                {
                    BillingManager.ConsumeCallback callback = (BillingManager.ConsumeCallback) target;
                    callback.onInventoryFailed(BillingError.MISC);
                    break;
                }
            case 8:
                BannerAdLoader.b((bm_2) target);
                break;
            case 9:
                UnityAdsImplementation.b((IUnityAdsTokenListener) target);
                break;
            case 10:
                BannerAd$adPlayCallback$1.f((BannerAd) target);
                break;
            case 11:
                BaseFullscreenAd$play$2.e((BaseFullscreenAd) target);
                break;
            case 12:
                NativeAd$adPlayCallback$1.d((NativeAd) target);
                break;
            case 13:
                MRAIDPresenter.d((MRAIDPresenter) target);
                break;
            case 14:
                io.bidmachine.i_2.a((io.bidmachine.i_2) target);
                break;
            case 15:
                ((InitializationCallback) target).onInitialized();
                break;
            case 16:
                StreamVolumeManager.b_2.a((StreamVolumeManager) target);
                break;
            case 17:
                DefaultAnalyticsCollector.b((DefaultAnalyticsCollector) target);
                break;
            case 18:
                DashMediaSource.a((DashMediaSource) target);
                break;
            case 19:
                DefaultDrmSessionManager.d_2.a((DefaultDrmSessionManager.d_2) target);
                break;
            case 20:
                h_2.b((h_2) target);
                break;
            case 21:
                PreloadMediaSource.b((PreloadMediaSource) target);
                break;
            case 22:
                DefaultTimeBar.a((DefaultTimeBar) target);
                break;
            case 23:
                FullScreenAd.n((FullScreenAd) target);
                break;
            case 24:
                AdView.o((AdView) target);
                break;
            case 25:
                {
                    ScanTask scanTask = (ScanTask) target;
                    ScanTask.Listener listener = scanTask.listener;
                    if (listener != null) {
                        // The count is read from the scan results at run time; the listener must
                        // be a ScanListener, and nothing is shown when its presenter has no view.
                        int size = scanTask.results.size();
                        AntivirusMainView view =
                                (AntivirusMainView) ((AntivirusMainPresenter.ScanListener) listener).presenter.view;
                        if (view != null) {
                            view.showScanResultCount(size);
                        }
                    }
                    break;
                }
            case 26:
                {
                    PrepareScanVirusActivity activity = (PrepareScanVirusActivity) target;
                    // With skipAd set the activity proceeds directly with a follow-up action;
                    // otherwise an interstitial is shown under the I_PreScanVirus placement with a
                    // PrepareScanAdCallback for this activity.
                    if (activity.skipAd) {
                        activity.proceed(new io.bidmachine.media3.exoplayer.source.preload.d_2(activity, 6));
                    } else {
                        activity.getIntent();
                        InterstitialUtil.showInterstitial(activity, "I_PreScanVirus", new PrepareScanAdCallback(activity));
                    }
                    break;
                }
            case 27:
                {
                    VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
                    activity.showNoNeedUpdateState();
                    break;
                }
            case 28:
                {
                    AppLockDeveloperActivity activity = (AppLockDeveloperActivity) target;
                    AppLockManager manager = AppLockManager.getInstance(activity);
                    // A null where clause deletes every locked_app row; listeners are notified of
                    // the config change only when at least one row was removed, so an already
                    // empty table sends nothing.
                    if (((DatabaseHelper) manager.lockedAppDao.dbHelper).getWritableDatabase()
                            .delete("locked_app", null, null) > 0) {
                        ConfigChangeController.notifyConfigChanged(4, manager.context);
                    }
                    break;
                }
            default:
                {
                    // Break-in alert list default: shows the no-data state only while the
                    // presenter still has a view.
                    CursorView view = (CursorView) ((BreakInAlertListPresenter) target).view;
                    if (view != null) {
                        view.showNoData();
                    }
                    break;
                }
        }
    }
}
