/*
 * Packs three untyped values and a kind so that one object can serve several callback roles. These
 * roles are finishing a service start after a foreground-start result, dispatching a Media3 or
 * EventSet listener event, showing a native ad in the browser exit dialog, and publishing
 * remote-config rollout state. Each method casts first, second and third to the types its role
 * needs, so an instance fits only the role it was created for. Only invoke reads kind.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.clean.master.battery.antivirus.ora.R;

import adcommon.NativeAdLayout;
import app.analytics.Logger2;
import app.browser.ExitConfirmDialog;
import app.dispatch2.DispatchTask;
import app.foreground.ServiceStarter;
import eventset.EventSet;
import observers.AnalyticsObserver;
import remoteconfig.RemoteConfigException;
import rollouts.RolloutsPublisher;
import tracking.Tracker;
import tracking.TrackerData;

/** Holds three values and uses them in whichever callback is invoked; {@code kind} selects the listener callback. */
public final class ServiceStartCallback implements androidx.media3.common.util.ListenerSet.Event, EventSet.Event, OnSuccessListener, ServiceStarter.ResultCallback,
        com.velvotra.core.AdsManager.NativeAdLoadedListener {
    /**
     * Read only by invoke. The other callbacks ignore it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ServiceStartCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * When z is true, the intent in second is started through startServiceSafely with the app
     * context, and that outcome goes to the callback held in third. When z is false, the callback
     * gets false and no start is attempted.
     */
    @Override
    public final void onResult(boolean z) {
        ServiceStarter serviceStarter = (ServiceStarter) this.first;
        Intent intent = (Intent) this.second;
        ServiceStarter.ResultCallback resultCallback = (ServiceStarter.ResultCallback) this.third;
        Logger2 logger = ServiceStarter.logger;
        serviceStarter.getClass();
        String message = "==> doStartBackgroundService, doStartForegroundService callback: " + z;
        ServiceStarter.logger.debug(message);
        if (z) {
            resultCallback.onResult(ServiceStarter.startServiceSafely(serviceStarter.appContext, intent));
        } else {
            resultCallback.onResult(false);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 expects an AnalyticsAdapter and kind 1 an AnalyticsObserver. Every other kind
        // reads first, second and third as event time, format and decoder reuse evaluation for an
        // AnalyticsListener.
        switch (this.kind) {
            case 0:
                ((AnalyticsAdapter) obj).getClass();
                return;
            case 1:
                ((AnalyticsObserver) obj).getClass();
                return;
            default:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third,
                        (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        // Fills the exit dialog's ad slot once the native ad has loaded, with first as the dialog,
        // second as the placeholder and third as the ad container.
        ExitConfirmDialog browserAdHost = (ExitConfirmDialog) this.first;
        View placeholder = (RelativeLayout) this.second;
        ViewGroup container = (ViewGroup) this.third;
        int initToken = ExitConfirmDialog.DEFAULT_VALUE;
        Activity activity = (WebBrowserActivity) browserAdHost.getActivity();
        // The host activity may be gone or finishing by the time the ad arrives. In that case
        // nothing is changed, so views of a closed screen are not touched.
        if (activity != null && !activity.isFinishing()) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the placeholder leaves the layout and the
            // container is shown before the ad is attached into it.
            placeholder.setVisibility(8);
            container.setVisibility(0);
            browserAdHost.nativeAd.attachToView(container,
                    new NativeAdLayout(R.layout.view_ads_native_3, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title,
                    R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_SecureBrowserExit", null);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // First is the publisher, second the config task and third the subscriber that receives
        // the rollout state.
        RolloutsPublisher publisher = (RolloutsPublisher) this.first;
        Task task = (Task) this.second;
        Tracker subscriber = (Tracker) this.third;
        com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) obj;
        publisher.getClass();
        try {
            com.google.firebase.remoteconfig.internal.b_2 result = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
            // A null task result publishes nothing.
            if (result != null) {
                TrackerData state = publisher.stateFactory.create(result);
                // Delivery goes through the publisher's executor rather than happening inside this
                // success callback.
                publisher.executor.execute(new DispatchTask(15, subscriber, state));
            }
        } catch (RemoteConfigException e) {
            // A RemoteConfigException is only logged as a warning, so later changes are still
            // published.
            Log.w("FirebaseRemoteConfig",
                    "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
        }
    }
}
