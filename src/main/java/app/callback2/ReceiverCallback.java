/*
 * Acts as one callback for purchase acknowledgement, event upload, lazy ad values, listener
 * events, rewarded-ad earnings and request tracking, storing an int kind and two untyped slots.
 * Each method casts target and argument to its own types, and get, invoke and onUserEarnedReward
 * each read kind separately. The two-argument constructor fixes kind at 12 and puts the purchase
 * token in argument and the acknowledgement callback in target, the layout that onAcknowledged
 * expects.
 */
package app.callback2;

import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import billing.BillingManager;
import io.bidmachine.AdRequest;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import app.analytics.Logger2;
import eventing.CallbackRegistry;
import handlers.EventHandler;
import billingapi.AcknowledgeListener;
import requests.PendingRequests;
import suppliers.SupplierCache;
import sync.LockGuard;
import upload.EventUploader;

public final class ReceiverCallback
        implements androidx.media3.common.util.ListenerSet.Event, OnUserEarnedRewardListener, LockGuard.GuardedAction,
                   CallbackRegistry.Callback, Continuation, SupplierCache.ValueSupplier, AcknowledgeListener,
                   LazyValue {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ReceiverCallback(String token, BillingManager.PurchaseAckCallback callback) {
        this.kind = 12;
        this.argument = token;
        this.target = callback;
    }

    public ReceiverCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Logs success or failure and then always calls the callback. It reports acknowledged as true
     * only when field a is 0; any nonzero code counts as failure.
     */
    @Override
    public final void onAcknowledged(com.android.billingclient.api.a_2 billingResult) {
        String token = (String) argument;
        BillingManager.PurchaseAckCallback callback = (BillingManager.PurchaseAckCallback) target;
        BillingManager instance = BillingManager.instance;
        int responseCode = billingResult.a;
        Logger2 logger = BillingManager.LOG;
        if (responseCode == 0) {
            android.support.v4.media.a_2.u("AcknowledgePurchase success, token: ", token, logger);
        } else {
            logger.error("AcknowledgePurchase failed: " + billingResult.a + ", token: " + token, null);
        }
        boolean acknowledged = billingResult.a == 0;
        callback.onResult(token, acknowledged);
    }

    /**
     * Passes the whole iterable in argument to the uploader's event store in one recordEvents call
     * and returns null, so the guarded action yields no value.
     */
    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) target;
        Iterable events = (Iterable) argument;
        uploader.eventStore.recordEvents(events);
        return null;
    }

    /**
     * Kind 13 passes the AdRequest in target and the LazyValue in argument to AdRequest.h. Any
     * other kind reads target as a displays a_2 and argument as a BMError.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 13: {
                AdRequest adRequest = (AdRequest) target;
                LazyValue computation = (LazyValue) argument;
                return AdRequest.h(adRequest, computation);
            }
            default:
                return io.bidmachine.displays.c.a_2.b((io.bidmachine.displays.c.a_2) target, (BMError) argument);
        }
    }

    @Override
    public final void invoke(Object o) {
        // Kinds 0, 1, 7, 8 and 9 only dereference the listener and throw NullPointerException if
        // it is null. The rest pass target as the event time, argument as the value and the
        // listener to a collector method picked by kind; the default expects a PlaybackException.
        switch (kind) {
            case 0: {
                AnalyticsAdapter listener = (AnalyticsAdapter) o;
                listener.getClass();
                return;
            }
            case 1: {
                AnalyticsAdapter listener2 = (AnalyticsAdapter) o;
                listener2.getClass();
                return;
            }
            case 7: {
                EventHandler listener3 = (EventHandler) o;
                listener3.getClass();
                return;
            }
            case 8: {
                EventHandler listener4 = (EventHandler) o;
                listener4.getClass();
                return;
            }
            case 9: {
                EventHandler listener5 = (EventHandler) o;
                listener5.getClass();
                return;
            }
            case 15: {
                DefaultAnalyticsCollector.J(
                        (AnalyticsListener.EventTime) target,
                        (DecoderCounters) argument,
                        (AnalyticsListener) o);
                return;
            }
            case 16: {
                DefaultAnalyticsCollector.e(
                        (AnalyticsListener.EventTime) target,
                        (VideoSize) argument,
                        (AnalyticsListener) o);
                return;
            }
            case 17: {
                DefaultAnalyticsCollector.k(
                        (AnalyticsListener.EventTime) target,
                        (Exception) argument,
                        (AnalyticsListener) o);
                return;
            }
            case 18: {
                DefaultAnalyticsCollector.t(
                        (AnalyticsListener.EventTime) target,
                        (CueGroup) argument,
                        (AnalyticsListener) o);
                return;
            }
            case 19: {
                DefaultAnalyticsCollector.n(
                        (AnalyticsListener.EventTime) target,
                        (Metadata) argument,
                        (AnalyticsListener) o);
                return;
            }
            default: {
                DefaultAnalyticsCollector.L(
                        (AnalyticsListener.EventTime) target,
                        (PlaybackException) argument,
                        (AnalyticsListener) o);
                return;
            }
        }
    }

    /**
     * Kind 4 sends the reward to the Google Ad Manager adapter and any other kind sends it to the
     * Google adapter, each with the ad unit id from argument and the reward item.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (kind) {
            case 4: {
                GoogleAdManagerMediationAdapter adapter = (GoogleAdManagerMediationAdapter) target;
                String adUnitId = (String) argument;
                GoogleAdManagerMediationAdapter.a(adapter, adUnitId, rewardItem);
                return;
            }
            default: {
                GoogleMediationAdapter adapter = (GoogleMediationAdapter) target;
                String adUnitId = (String) argument;
                GoogleMediationAdapter.h(adapter, adUnitId, rewardItem);
                return;
            }
        }
    }

    /**
     * Runs when the request's task finishes, whether it succeeded or failed, and removes its key
     * from inFlight. It holds the lock on the PendingRequests object for the removal and returns
     * the task unchanged.
     */
    @Override
    public final Object then(Task task) {
        PendingRequests pendingRequests = (PendingRequests) target;
        String key = (String) argument;
        synchronized (pendingRequests) {
            pendingRequests.inFlight.remove(key);
            return task;
        }
    }
}
