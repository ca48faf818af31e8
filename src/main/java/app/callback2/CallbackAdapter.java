/*
 * Multi-purpose callback object: one instance stores two payload objects and an id, and whichever
 * interface method the caller triggers casts those objects to the types it needs. The id only
 * matters in invoke and get, where it picks the case; the other methods ignore it. A wrong pair of
 * payloads therefore fails as a ClassCastException at call time, not at construction. The two
 * createTrackSelection methods share one viewport-fitting rule for video formats, and
 * onNativeAdLoaded hands a loaded native ad to a waiting presenter.
 */
package app.callback2;

import android.graphics.Point;
import android.os.SystemClock;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.ca_2;

import kotlin.jvm.functions.Function1;
import app.dispatch.TrackGroup;
import app.dispatch2.EventListeners;
import androidx.media3.common.util.Util;
import app.ads.admob.AdmobNativeAdPresenter;
import app.ads.admob.AdmobNativeAdProvider;
import app.analytics.Logger2;
import app.task.LoadInfo;
import app.media.AudioSinkUtil;
import app.media.PlayerListeners;
import app.selection.TrackChooser;
import app.tracks.VideoTrackPicker;
import app.source.TrackSet;
import app.format.TrackFormat;
import app.stats.StatsListener;
import app.state.StateUpdate;
import app.storage.SyncGuard;
import app.upload.Uploader;
import app.metrics.DropEvent;
import app.billing.PurchasesListener;
import app.collect.ImmutableBag;
import app.collect.ImmutableSeq;
import app.collect.Ranking;
import com.velvotra.core.AdsManager;
import com.velvotra.core.NativeAdPresenterStack;

import io.bidmachine.AdRequest;
import io.bidmachine.ApiRequest;
import io.bidmachine.NetworkConfig;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.utils.lazy.LazyValue;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public final class CallbackAdapter implements EventListeners.Event, TrackChooser.TrackInfo.Factory, NativeAd.OnNativeAdLoadedListener, SyncGuard.Section, PlayerListeners.Event, VideoTrackPicker.TrackInfo.Factory, Continuation, PurchasesListener, LazyValue, ListenerSet.Event {
    /**
     * Meaning depends on the callback used: an event time, an uploader, an ad provider, track
     * parameters and others.
     */
    public final Object eventTime;
    public final int id;
    /**
     * Second payload, e.g. a LoadInfo, a map, a listener state or a per-renderer mask array.
     */
    public final Object owner;

    public CallbackAdapter(int id, Object eventTime, Object owner) {
        this.id = id;
        this.eventTime = eventTime;
        this.owner = owner;
    }

    @Override // app.dispatch2.EventListeners.Event
    public void invoke(Object obj) {
        // Cases 0-2, 4 and 9-11 only check the listener's type. Any id not listed, including 5-8,
        // falls to the default branch, which needs an AnalyticsListener.EventTime and an
        // Exception.
        int i = this.id;
        Object second = this.owner;
        Object first = this.eventTime;
        switch (i) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            case 1:
                ((AnalyticsAdapter) obj).getClass();
                return;
            case 2:
                ((AnalyticsAdapter) obj).getClass();
                return;
            case 3:
                AnalyticsAdapter.EventTime loadEventTime = (AnalyticsAdapter.EventTime) first;
                LoadInfo loadInfo = (LoadInfo) second;
                ((AnalyticsAdapter) obj).onLoadStarted(loadEventTime, loadInfo);
                return;
            case 4:
                ((AnalyticsAdapter) obj).getClass();
                return;
            case 9:
                ((StatsListener) obj).getClass();
                return;
            case 10:
                ((StatsListener) obj).getClass();
                return;
            case 11:
                ((StatsListener) obj).getClass();
                return;
            case 12:
                // Id 12 goes to a StatsListener rather than an AnalyticsAdapter.
                StateUpdate update = (StateUpdate) second;
                ((StatsListener) obj).onStateUpdate(update);
                int value = update.value;
                return;
            default:
                DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) first, (Exception) second, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // app.storage.SyncGuard.Section
    public Object execute() {
        Uploader uploader = (Uploader) this.eventTime;
        Map map = (Map) this.owner;
        uploader.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            long count = ((Integer) entry.getValue()).intValue();
            DropEvent.Reason reason = DropEvent.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            uploader.eventStore.recordDropped(count, reason, key);
        }
        return null;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdmobNativeAdProvider.NativeAdListenerBase nativeAdListenerBase = (AdmobNativeAdProvider.NativeAdListenerBase) this.owner;
        Logger2 logger = AdmobNativeAdProvider.logger;
        AdmobNativeAdProvider admobNativeAdProvider = (AdmobNativeAdProvider) this.eventTime;
        admobNativeAdProvider.getClass();
        AdmobNativeAdProvider.logger.debug("==> onAdLoaded");
        admobNativeAdProvider.nativeAd = nativeAd;
        admobNativeAdProvider.listenerState = nativeAdListenerBase;
        admobNativeAdProvider.retryState.reset();
        admobNativeAdProvider.loadedTime = SystemClock.elapsedRealtime();
        admobNativeAdProvider.loadingStartTime = 0L;
        ArrayList listeners = admobNativeAdProvider.adsEventHub.listeners;
        if (!listeners.isEmpty()) {
            // Listeners are only type-checked here.
            for (AdsManager.AdEventListener listener : (ArrayList<AdsManager.AdEventListener>) listeners) {
                listener.getClass();
            }
        }
        // A waiting presenter is taken from the shared stack; with an empty stack the ad stays
        // stored on the provider.
        Stack<AdsManager.NativeAdPresenter2> stack = NativeAdPresenterStack.getInstance().presenters;
        AdsManager.NativeAdPresenter2 presenter = stack.isEmpty() ? null : stack.pop();
        // When an AdMob presenter takes the ad, the provider drops its reference and starts
        // loading the next one at once.
        if (presenter instanceof AdmobNativeAdPresenter) {
            ((AdmobNativeAdPresenter) presenter).present(nativeAd, null, nativeAdListenerBase);
            admobNativeAdProvider.nativeAd = null;
            admobNativeAdProvider.listenerState = null;
            admobNativeAdProvider.doLoadAd();
        }
    }

    @Override // app.selection.TrackChooser.TrackInfo.Factory
    public ImmutableSeq createTrackSelection(int rendererIndex, TrackGroup group, int[] support) {
        TrackChooser.Parameters parameters = (TrackChooser.Parameters) this.eventTime;
        int[] masks = (int[]) this.owner;
        Ranking<Integer> ordering = TrackChooser.ORDERING;
        int mask = masks[rendererIndex];
        int viewportWidth = parameters.viewportWidth;
        int viewportHeight;
        int maxPixels;
        // Smallest pixel count among formats that fill the viewport within a 2% margin.
        if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < group.length; index++) {
                androidx.media3.common.a_2 format = group.formats[index];
                int width = format.r;
                if (width > 0) {
                    int height = format.s;
                    if (height > 0) {
                        int targetWidth;
                        int targetHeight;
                        if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            targetHeight = viewportWidth;
                            targetWidth = viewportHeight;
                        } else {
                            targetWidth = viewportWidth;
                            targetHeight = viewportHeight;
                        }
                        int widthProduct = width * targetHeight;
                        int heightProduct = height * targetWidth;
                        Point point = widthProduct >= heightProduct ? new Point(targetWidth, Util.ceilDivide(heightProduct, width)) : new Point(Util.ceilDivide(widthProduct, height), targetHeight);
                        int formatWidth = format.r;
                        int pixels = formatWidth * height;
                        if (formatWidth >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        ImmutableBag.Builder builder = new ImmutableBag.Builder<>();
        for (int index = 0; index < group.length; index++) {
            int pixelCount = group.formats[index].b();
            // Without a viewport every format counts as within it; otherwise a format with unknown
            // pixel count (-1) does not.
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            builder.add(new TrackChooser.VideoTrackInfo(rendererIndex, group, index, parameters, support[index], mask, withinViewport));
        }
        return builder.build();
    }

    @Override // app.tracks.VideoTrackPicker.TrackInfo.Factory
    public ImmutableSeq createTrackSelection(int rendererIndex, TrackSet trackSet, int[] support) {
        VideoTrackPicker.Parameters parameters = (VideoTrackPicker.Parameters) this.eventTime;
        int[] masks = (int[]) this.owner;
        Ranking<Integer> ordering = VideoTrackPicker.ORDERING;
        int mask = masks[rendererIndex];
        int viewportWidth = parameters.viewportWidth;
        int viewportHeight;
        int maxPixels;
        // Smallest pixel count among formats that fill the viewport within a 2% margin.
        if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < trackSet.length; index++) {
                TrackFormat format = trackSet.formats[index];
                int width = format.width;
                if (width > 0) {
                    int height = format.height;
                    if (height > 0) {
                        int targetWidth;
                        int targetHeight;
                        // When the viewport may rotate and the format's orientation differs from
                        // it, the viewport's width and height are swapped before fitting.
                        if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            targetHeight = viewportWidth;
                            targetWidth = viewportHeight;
                        } else {
                            targetWidth = viewportWidth;
                            targetHeight = viewportHeight;
                        }
                        // Cross-multiplying compares aspect ratios without division. Example:
                        // viewport 1280x720 and a 1920x1080 format give 1382400 on both sides, so
                        // the box is 1280 by ceil(1382400/1920) = 720.
                        int widthProduct = width * targetHeight;
                        int heightProduct = height * targetWidth;
                        Point point = widthProduct >= heightProduct ? new Point(targetWidth, AudioSinkUtil.ceilDivide(heightProduct, width)) : new Point(AudioSinkUtil.ceilDivide(widthProduct, height), targetHeight);
                        int formatWidth = format.width;
                        int pixels = formatWidth * height;
                        // Thresholds are truncated: 1280*0.98 = 1254.4 becomes 1254 and 720*0.98
                        // becomes 705. A 1280x720 format then qualifies with 921600 pixels, below
                        // 1920x1080 at 2073600, which ends up outside the viewport.
                        if (formatWidth >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            // Integer.MAX_VALUE in either viewport dimension means no viewport, so no format is
            // limited.
            maxPixels = Integer.MAX_VALUE;
        }
        ImmutableBag.Iter emptyIter = ImmutableBag.EMPTY_ITER;
        ImmutableBag.Builder builder = new ImmutableBag.Builder<>();
        for (int index = 0; index < trackSet.length; index++) {
            int pixelCount = trackSet.formats[index].getPixelCount();
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            builder.add(new VideoTrackPicker.VideoTrackInfo(rendererIndex, trackSet, index, parameters, support[index], mask, withinViewport));
        }
        return builder.build();
    }

    @Override // app.billing.PurchasesListener
    public void onPurchasesUpdated(com.android.billingclient.api.a_2 result, List list) {
        ca_2.b((ca_2) this.eventTime, (Function1) this.owner, result, list);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c handler = (com.google.firebase.remoteconfig.internal.c) this.eventTime;
        Map map = (Map) this.owner;
        int[] codes = com.google.firebase.remoteconfig.internal.c.k;
        return handler.b(0L, task, map);
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        int i = this.id;
        Object second = this.owner;
        Object first = this.eventTime;
        switch (i) {
            case 16:
                return AdRequest.i((NetworkConfig) first, (String) second);
            case 17:
                return ApiRequest.a((Throwable) first, (URLConnection) second);
            default:
                return InternalAd.d((InternalAd) first, (Waterfall.Result.EstimatedPrice) second);
        }
    }
}
