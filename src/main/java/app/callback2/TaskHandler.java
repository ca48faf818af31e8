/*
 * Lets one class serve many unrelated callback interfaces: each instance holds an int kind plus an
 * untyped target and payload that each callback casts as it needs. invoke and get branch on kind;
 * the others treat target and payload the same way for every kind. onEvent fans a chain event out
 * to two callbacks, and apply loads a batch of stored events across all priorities and attaches
 * their metadata. A wrong pairing shows only when the callback runs, as a ClassCastException.
 */
package app.callback2;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.velvotra.core.AdsManager;
import com.android.billingclient.api.Purchase;
import com.explorestack.protobuf.MessageOrBuilder;

import adcommon.NativeAdLayout;

import app.analytics.Logger2;
import app.analytics.TaskRunner;

import billing.BillingManager;

import app.browser2.WebBrowserHomeAdListener;

import chain.CallbackChain;
import chain.ChainEvent;

import app.dispatch2.EventListeners;

import eventstore.SqlEventStore;
import eventstore.StoreConfig;
import eventstore.StoredEvent;
import eventstore.StoredEventImpl;

import exoanalytics.ExoEventListener;

import guide.OppoGuideClickListener;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.g1_2;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import ora.lib.securebrowser.ui.view.WebBrowserHomeView;

import phone.clean.master.battery.antivirus.ora.R;

import priority.EventPriority;

import transport.EventRecord;
import transport.TransportTarget;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour
 * for callbacks that serve more than one purpose.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TaskHandler
        implements androidx.media3.common.util.ListenerSet.Event,
                   SqlEventStore.DbFunction,
                   CallbackChain.Callback,
                   EventListeners.Event,
                   com.facebook.internal.y_2.a_2,
                   LazyValue,
                   DefaultTrackSelector.TrackInfo.Factory,
                   AdsManager.NativeAdLoadedListener,
                   com.android.billingclient.api.BillingClient.ConsumeResponseListener {

    // Read only by invoke and get; fixed at construction.
    public final int    kind;
    public final Object target;
    public final Object payload;

    // Leaves target and payload null, so it suits only callbacks that read neither, such as invoke
    // with kinds 0, 1, 5, 6, 7 or 8.
    public TaskHandler(int kind) {
        this(kind, null, null);
    }

    // Kind 10: a consume finished; the finish function held as target is told, whatever the
    // response code.
    @Override public void onConsumeResponse(com.android.billingclient.api.BillingResult result, String purchaseToken) {
        ((Runnable) target).run();
    }

    public TaskHandler(int kind, Object target, Object payload) {
        this.kind    = kind;
        this.target  = target;
        this.payload = payload;
    }

    // Ignores kind; target is the browser home view and payload the activity it sits in.
    @Override public void onNativeAdLoaded() {
        WebBrowserHomeView homeView = (WebBrowserHomeView) target;
        Activity activity = (Activity) payload;
        Logger2 logger = WebBrowserHomeView.LOGGER;
        // The ad is attached only while the activity is live and not finishing and the view has
        // room; otherwise the loaded ad is not shown.
        if (activity != null && !activity.isFinishing() && homeView.isEnoughHeight()) {
            AdsManager.NativeAdPresenter2 presenter = homeView.adBanner;
            // A missing banner presenter also leaves the ad unshown.
            if (presenter != null) {
                presenter.attachToView(homeView.adContainer,
                        new NativeAdLayout(R.layout.view_ads_native_4, R.id.v_mediaViewContainer, R.id.iv_icon,
                                R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_SecureBrowserHome",
                        new WebBrowserHomeAdListener(homeView));
            }
        }
    }

    // Kinds 0, 1 and 5 to 8 only cast the listener l; kinds 13 to 16 pass target as the event time
    // and payload as the type each case names.
    @Override public void invoke(Object l) {
        switch (kind) {
            case 0:  ((AnalyticsAdapter) l).getClass(); break;
            case 1:  ((AnalyticsAdapter) l).getClass(); break;
            case 5:  ((ExoEventListener) l).getClass(); break;
            case 6:  ((ExoEventListener) l).getClass(); break;
            case 7:  ((ExoEventListener) l).getClass(); break;
            case 8:  ((ExoEventListener) l).getClass(); break;
            case 13: DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) target, (MediaLoadData) payload,
                    (AnalyticsListener) l); break;
            case 14: DefaultAnalyticsCollector.s0((AnalyticsListener.EventTime) target, (PlaybackParameters) payload,
                    (AnalyticsListener) l); break;
            case 15: DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) target, (MediaMetadata) payload,
                    (AnalyticsListener) l); break;
            case 16: DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) target, (AudioSink.AudioTrackConfig) payload,
                    (AnalyticsListener) l); break;
            // Every other kind, including 2 to 4 and 9 to 12, lands here, so payload must then be
            // an Exception.
            default: DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) target, (Exception) payload,
                    (AnalyticsListener) l); break;
        }
    }

    // Ignores kind; target supplies the selector parameters and payload an int array, forwarded
    // with the group index, group and support array.
    @Override public List create(int i, TrackGroup g, int[] u) {
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) target, (int[]) payload, i, g, u);
    }

    // Kind 11 needs a String target and a message payload; every other kind needs an ad target and
    // a price payload.
    @Override public Object get() {
        switch (kind) {
            case 11: return g1_2.a((String) target, (MessageOrBuilder) payload);
            default: return InternalAd.e((InternalAd) target, (Waterfall.Result.EstimatedPrice) payload);
        }
    }

    // Ignores kind; both target and payload must be callbacks, and nesting TaskHandlers here
    // builds longer chains.
    @Override public void onEvent(ChainEvent event) {
        CallbackChain.Callback first = (CallbackChain.Callback) target;
        CallbackChain.Callback second = (CallbackChain.Callback) payload;
        // The second callback runs only after the first returns; if the first throws, the second
        // is not called.
        first.onEvent(event);
        second.onEvent(event);
    }

    // Reads the billing manager singleton, which must already exist or this throws
    // NullPointerException.
    public void a(com.android.billingclient.api.BillingResult result) {
        BillingManager.PurchaseResultCallback listener = (BillingManager.PurchaseResultCallback) target;
        Purchase p = (Purchase) payload;
        BillingManager manager = BillingManager.sInstance;
        // Hands the purchase result off to the billing manager's main-thread handler instead of
        // handling it on the calling thread.
        manager.mainHandler.post(new androidx.emoji2.text.h_2(listener, p, result, 14));
    }

    // Loads at most one batch of events for the payload's transport target, filling up from other
    // priorities, then merges each event's stored metadata into it.
    @Override public Object apply(Object db) {
        SqlEventStore store = (SqlEventStore) target;
        TransportTarget transportTarget = (TransportTarget) payload;
        SQLiteDatabase database = (SQLiteDatabase) db;
        StoreConfig config = store.config;
        // The target's own priority is loaded first, capped at the batch size.
        ArrayList<StoredEvent> events = store.loadEvents(database, transportTarget, config.getLoadBatchSize());
        EventPriority[] priorities = EventPriority.values();
        int i = 0;
        // Other priorities are tried in their declaration order and the target's own priority is
        // skipped.
        for (EventPriority extraPriority : priorities) {
            if (extraPriority != transportTarget.getPriority()) {
                // Remaining room is recomputed each pass: with a batch of 100 and 60 already
                // loaded, the next priority is asked for 40.
                int size = config.getLoadBatchSize() - events.size();
                // Once the batch is full, no further priorities are queried.
                if (size <= 0) {
                    break;
                }
                // Each extra load uses a copy of the target with that priority swapped in.
                events.addAll(store.loadEvents(database, transportTarget.withPriority(extraPriority), size));
            }
        }
        Map<Long, Set<SqlEventStore.MetadataEntry>> map = new HashMap<>();
        // Builds a selection such as event_id IN (4,7,9) from the loaded ids, with commas only
        // between ids.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (i = 0; i < events.size(); i++) {
            long value = ((StoredEvent) events.get(i)).getId();
            sb.append(value);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The cursor goes to a consumer built around map, and the loop below reads map by event
        // id.
        SqlEventStore.useCursor(database
                .query("event_metadata",
                        new String[]{"event_id", "name", "value"},
                        sb.toString(),
                        null,
                        null,
                        null,
                        null), new OppoGuideClickListener(map, 13));
        // Walks the list in place, so its order and size stay the same.
        ListIterator<StoredEvent> iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent next = iterator.next();
            // Events with no metadata rows stay exactly as loaded.
            if (!map.containsKey(next.getId())) {
                continue;
            }
            EventRecord.Builder builder = next.getEvent().toBuilder();
            for (SqlEventStore.MetadataEntry entry : (Set<SqlEventStore.MetadataEntry>) map.get(next.getId())) {
                builder.addMetadata(entry.name, entry.value);
            }
            // The rebuilt event keeps its original id and target; only the event body gains
            // metadata.
            iterator.set(new StoredEventImpl(next.getId(), next.getTarget(), builder.build()));
        }
        // The returned list holds at most one batch's worth of events, in priority-load order.
        return events;
    }
}
