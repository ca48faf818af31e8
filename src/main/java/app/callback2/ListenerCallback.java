/*
 * Acts as one callback for billing results, browser tab actions, lazy ad values, listener events,
 * AdMob paid events and a Remote Config fetch continuation, storing an int kind and two untyped
 * slots. Each method casts target and argument to its own types. get and invoke both branch on
 * kind but read it separately: for example, kind 9 takes the AdRequest branch in get but falls to
 * the default Player.Commands forward in invoke. then writes the fetch status, plus the fetch time
 * on success, through the metadata client and returns the task unchanged.
 */
package app.callback2;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.ca_2;

import io.bidmachine.AdRequest;
import io.bidmachine.BidMachineAd;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.Date;
import java.util.List;

import ads.AdType;
import app.analytics.Logger2;
import app.async.dispatch.EventData;
import app.functions.ResultCallback;
import app.tabs.BrowserTab;
import ads.mediation.ListenerAdapter;
import ads.mediation.MaxAppOpenAdProvider;
import ads.mediation.MaxILRDReportHelper;
import contract.BrowserPresenter;
import eventing.CallbackRegistry;
import handlers.EventHandler;
import browserbase.BaseMvpActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;
import purchases.BillingResultListener;

public final class ListenerCallback
        implements androidx.media3.common.util.ListenerSet.Event, OnPaidEventListener, CallbackRegistry.Callback, Continuation,
                   BillingResultListener, LazyValue, BrowserMessageBar.TabCallback {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListenerCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Passes target, argument and both billing values, in that order, to ca_2.a.
     */
    @Override
    public final void onBillingResult(com.android.billingclient.api.BillingResult billingResult, List list) {
        ca_2.a((ca_2) target, (ResultCallback) argument, billingResult, list);
    }

    /**
     * Sends the tab held in argument to onTabAction on the presenter of the browser activity held
     * in target.
     */
    @Override
    public final void dispatchTab() {
        BaseMvpActivity activity = (WebBrowserActivity) target;
        BrowserTab tab = (BrowserTab) argument;
        Logger2 logger = WebBrowserActivity.LOG;
        ((BrowserPresenter) activity.presenterDelegate.getPresenter()).onTabAction(tab);
    }

    /**
     * Kinds 9, 10 and 11 use the AdRequest, BidMachineAd and GAMLoader helpers. Any other kind
     * reads target as a gam_dynamic a_2 and argument as an InternalAd.
     */
    @Override
    public final Object get() {
        int ordinal = this.kind;
        Object value = this.argument;
        Object owner = this.target;
        switch (ordinal) {
            case 9:
                return AdRequest.b((String) owner, (Double) value);
            case 10:
                return BidMachineAd.a((BidMachineAd) owner, (String) value);
            case 11:
                return GAMLoader.c((NetworkAdUnit) owner, (InternalGAMAd) value);
            default:
                return io.bidmachine.ads.networks.gam_dynamic.a_2.a((io.bidmachine.ads.networks.gam_dynamic.a_2) owner,
                        (InternalAd) value);
        }
    }

    @Override
    public final void invoke(Object o) {
        // Kinds 0, 1, 2, 4 and 6 only dereference the listener and throw NullPointerException if
        // it is null. Kind 5 is the only one that passes data, giving argument to onEvent.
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
            case 2: {
                AnalyticsAdapter listener3 = (AnalyticsAdapter) o;
                listener3.getClass();
                return;
            }
            case 4: {
                EventHandler listener4 = (EventHandler) o;
                listener4.getClass();
                return;
            }
            case 5: {
                EventData data = (EventData) this.argument;
                ((EventHandler) o).onEvent(data);
                return;
            }
            case 6: {
                EventHandler listener5 = (EventHandler) o;
                listener5.getClass();
                return;
            }
            // Kinds 13 to 15 and the default pass the event time in target, the value in argument
            // and the listener, in that order, to a static collector method chosen by kind.
            case 13: {
                DefaultAnalyticsCollector.X(
                        (AnalyticsListener.EventTime) target,
                        (String) argument,
                        (AnalyticsListener) o);
                return;
            }
            case 14: {
                DefaultAnalyticsCollector.I(
                        (AnalyticsListener.EventTime) target,
                        (DecoderCounters) argument,
                        (AnalyticsListener) o);
                return;
            }
            case 15: {
                DefaultAnalyticsCollector.r(
                        (AnalyticsListener.EventTime) target,
                        (AudioSink.AudioTrackConfig) argument,
                        (AnalyticsListener) o);
                return;
            }
            default: {
                DefaultAnalyticsCollector.D(
                        (AnalyticsListener.EventTime) target,
                        (Player.Commands) argument,
                        (AnalyticsListener) o);
                return;
            }
        }
    }

    /**
     * Reports revenue only when the loader has a show callback; with none set, the paid event is
     * dropped. That callback's first, second and third fields supply the provider, scene and extra
     * text.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader =
                (MaxAppOpenAdProvider.AdmobAppOpenAdLoader) target;
        AppOpenAd appOpenAd = (AppOpenAd) argument;
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.AdmobAppOpenLoadCallback showCallback = admobAppOpenAdLoader.showCallback;
        if (showCallback != null) {
            ListenerAdapter adapterListener = (ListenerAdapter) showCallback;
            MaxAppOpenAdProvider maxAppOpenAdProvider = (MaxAppOpenAdProvider) adapterListener.first;
            String scene = (String) adapterListener.second;
            String extra = (String) adapterListener.third;
            Context context = maxAppOpenAdProvider.appContext;
            AdType adType = AdType.AppOpen;
            String adUnitId = appOpenAd.getAdUnitId();
            double valueMicros = adValue.getValueMicros();
            // AdMob values are in micros, so dividing by one million gives currency units; for
            // example, 1,250,000 micros becomes 1.25.
            double revenue = valueMicros * 1.0d / 1000000.0d;
            int precisionType = adValue.getPrecisionType();
            Logger2 logger = MaxILRDReportHelper.log;
            // Precision code 1 becomes estimated, 2 becomes publisher_defined and 3 becomes exact;
            // any other code, 0 included, is reported as undefined.
            String precision = precisionType != 1
                    ? precisionType != 2 ? precisionType != 3 ? "undefined" : "exact" : "publisher_defined"
                    : "estimated";
            MaxILRDReportHelper.reportAdmobIlrd(context, "admob", adType, "app_open_unit", adUnitId,
                    revenue, precision, scene, extra, appOpenAd.getResponseInfo(),
                    maxAppOpenAdProvider.adsController);
            return;
        }
    }

    /**
     * A successful task writes status -1 and the fetch time from argument in milliseconds. A
     * ConfigServerException writes 2, any other exception writes 1, and a failed task with no
     * exception writes nothing.
     */
    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c fetchHandler =
                (com.google.firebase.remoteconfig.internal.c) target;
        Date fetchTime = (Date) argument;
        int[] backoffDurations = com.google.firebase.remoteconfig.internal.c.k;
        fetchHandler.getClass();
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.d_2 metadataClient = fetchHandler.h;
            synchronized (metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof remoteconfig.ConfigServerException) {
                    com.google.firebase.remoteconfig.internal.d_2 metadataClient = fetchHandler.h;
                    synchronized (metadataClient.b) {
                        // Failure branches write only the status, so the last stored fetch time
                        // stays in place.
                        metadataClient.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.d_2 metadataClient = fetchHandler.h;
                    synchronized (metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the original task as is, so later steps still see the fetch result or exception.
        return task;
    }
}
