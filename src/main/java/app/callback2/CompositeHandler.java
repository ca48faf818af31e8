/*
 * Lets one class serve many unrelated callback interfaces: each instance holds an int kind plus
 * two untyped objects, target and payload, that each callback casts to the types it needs. invoke
 * uses kind to choose a player listener dispatch, and onChanged uses it to choose between a
 * screen-time update and a result-count display; every other callback ignores kind. A wrong
 * pairing of kind, target and payload shows up only when the callback runs, as a
 * ClassCastException.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.welvelix.common.permissionguide.activity.HideAnimationListener;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.ShowAnimationListener;
import com.welvelix.common.ui.dialog.ThDialog;

import app.analytics.Logger2;
import app.backup.AppManagerPresenterInterface;
import androidx.media3.common.TrackGroup;

import app.support.FeatureSwitches;
import appinfo.AppInfo;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import androidx.core.content.ContextCompat;

import app.dispatch2.EventListeners;

import exoanalytics.ExoEventListener;
import app.async.dispatch.PlaybackInfo;
import androidx.media3.exoplayer.source.LoadEventInfo;

import guard.SyncGuard;

import presenter.BrowserTabHost;

import permission.PermissionRequester;

import resultitems.ResultItem;
import resultui.ResultPanel;

import textutil.TextFormatter;

import trackselect.TrackSelectorImpl;

import transport.TransportTarget;

import uievents.UiEvent;

import uploader.EventUploader;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.Set;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour
 * for callbacks that serve more than one purpose.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CompositeHandler
        implements androidx.media3.common.util.ListenerSet.Event,
                   TrackSelectorImpl.Candidate.Factory,
                   com.applovin.impl.d_2.b_2,
                   SyncGuard.CriticalSection,
                   EventListeners.Event,
                   ThDialog.ThDialogBuilder.ViewCallback,
                   androidx.lifecycle.Observer,
                   LazyValue,
                   PermissionRequester.ResultCallback {

    // Fixed at construction; only invoke and onChanged branch on it.
    public final int    kind;
    // Untyped on purpose: each callback casts target and payload to its own expected types.
    public final Object target;
    public final Object payload;

    public CompositeHandler(int kind, Object target, Object payload) {
        this.kind    = kind;
        this.target  = target;
        this.payload = payload;
    }

    // The listener o is cast according to kind; kinds 8 and 11 read payload, and 11 also reads
    // target as the event info.
    @Override public void invoke(Object o) {
        switch (kind) {
            case 0:  ((AnalyticsAdapter) o).getClass(); break;
            case 1:  ((AnalyticsAdapter) o).getClass(); break;
            case 8:  ((ExoEventListener) o).onCreate((PlaybackInfo) payload); break;
            case 9:  ((ExoEventListener) o).getClass(); break;
            case 10: ((ExoEventListener) o).getClass(); break;
            case 11: ((ExoEventListener) o).setComment((ExoEventListener.EventInfo) target, (LoadEventInfo) payload); break;
            // For kinds 14 and 15 target must be an analytics event time, and payload must be
            // device info or tracks respectively.
            case 14: DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) target, (DeviceInfo) payload,
                    (AnalyticsListener) o); break;
            case 15: DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) target, (Tracks) payload,
                    (AnalyticsListener) o); break;
            // Every kind not matched above, such as 2 or 12, lands here, so payload must then be
            // DecoderCounters.
            default: DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) target, (DecoderCounters) payload,
                    (AnalyticsListener) o); break;
        }
    }

    // Ignores kind and passes target, payload and the activity on in that order, each cast first.
    @Override public void a(Activity activity) {
        com.applovin.impl.o_2.c((com.applovin.impl.l) target, (com.applovin.impl.sdk.j_2) payload,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    // Ignores kind; target supplies the settings and payload the string label shared by every
    // candidate in the group.
    @Override public ImmutableList apply(int i, TrackGroup g, int[] u) {
        TrackSelectorImpl.Settings p = (TrackSelectorImpl.Settings) target;
        String s = (String) payload;
        Ordering<Integer> ranking = TrackSelectorImpl.RANKING;
        ImmutableList.Builder builder = ImmutableList.builder();
        // Makes one candidate per track in g, pairing track j with u[j]; a group of 3 tracks
        // yields candidates j = 0, 1, 2, so u needs at least g.length entries.
        for (int j = 0; j < g.length; j++) {
            builder.add(new TrackSelectorImpl.LabeledCandidate(i, g, j, p, u[j], s));
        }
        return builder.build();
    }

    // Fills in the guide dialog's views as soon as it is inflated. lockIconView and appScreenView
    // are set before the animation listeners are attached, so those listeners find them in place.
    // The payload must be a FeatureSwitches.PermissionSlide, or the cast throws.
    @Override public void bindView(View v) {
        MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog dialog =
                (MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog) target;
        AppInfo info = (AppInfo) payload;
        int i = MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialog.noFlags;
        ImageView backgroundPanel = (ImageView) v.findViewById(R.id.iv_background_panel);
        FeatureSwitches.PermissionSlide entry = (FeatureSwitches.PermissionSlide) info;
        backgroundPanel.setColorFilter(entry.getBackgroundColor());
        dialog.iconView = (ImageView) v.findViewById(R.id.iv_lock_icon);
        ((ImageView) v.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_app_icon))
                .setImageDrawable(ContextCompat.getDrawable(entry.context, R.drawable.ic_launcher_big));
        ((ImageView) v.findViewById(R.id.iv_app)).setImageDrawable(entry.getBackgroundDrawable());
        dialog.animatedView = v.findViewById(R.id.v_app_screen);
        dialog.slideDownAnimation.setAnimationListener(new ShowAnimationListener(dialog));
        dialog.slideUpAnimation.setAnimationListener(new HideAnimationListener(dialog));
    }

    // Ignores kind; the value is computed each time this is called from target and payload.
    @Override public Object get() {
        return io.bidmachine.i_2.d_2.k((io.bidmachine.i_2.d_2) target, (io.bidmachine.i_2) payload);
    }

    // Runs as a guarded critical section and returns whatever the uploader's store loads for the
    // payload's transport target.
    @Override public Object execute() {
        EventUploader uploader = (EventUploader) target;
        TransportTarget s = (TransportTarget) payload;
        return uploader.store.load(s);
    }

    // Shows a finished count in the result panel; o must be a non-null Integer or intValue throws
    // NullPointerException.
    public void k(Object o) {
        ResultPanel panel = (ResultPanel) target;
        TextView textView = (TextView) payload;
        Integer count = (Integer) o;
        Context context = panel.rootView.getContext();
        // The count is formatted with the panel's own context, so the text follows that context's
        // resources.
        textView.setText(TextFormatter.format(count.intValue(), context));
        // Content is shown and both the loading and empty views hidden, so exactly one of the
        // three states is visible afterwards.
        panel.contentView.setVisibility(View.VISIBLE);
        panel.loadingView.setVisibility(View.GONE);
        panel.emptyView.setVisibility(View.GONE);
        // A fresh empty list replaces whatever items the adapter held before.
        ArrayList<ResultItem> list = new ArrayList<>();
        panel.adapter.setItems(list);
        // The UI event is sent only after the views and adapter are in their final state.
        panel.dispatch(new UiEvent(1));
    }

    // Kind 18 watches the screen-time period: it labels the period and reloads the screen time;
    // other kinds show a result count.
    @Override public void onChanged(Object o) {
        if (kind != 18) {
            k(o);
            return;
        }
        app.brinelia.RecentAppScreenFragment fragment = (app.brinelia.RecentAppScreenFragment) target;
        TextView label = (TextView) payload;
        Integer period = (Integer) o;
        // A null period leaves the label's old text and starts no reload.
        if (period == null) {
            return;
        }
        label.setText(usage.DurationLabels.getLabel(period, label.getContext()));
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // A reload, and the loading indicator, happen only when the host activity is a tab host
        // whose current presenter is a recent-app presenter; otherwise only the label changes.
        if (activity instanceof presenter.BrowserTabHost
                && ((presenter.BrowserTabHost) activity).presenterProvider.getPresenter() instanceof recentappcontract.RecentAppPresenter) {
            fragment.loadingView.setVisibility(View.VISIBLE);
            ((recentappcontract.RecentAppPresenter) ((presenter.BrowserTabHost) activity).presenterProvider.getPresenter()).loadScreenTime();
        }
    }

    // Ignores kind; target must be the app manager activity and payload the set of selected
    // packages.
    @Override public void onResult(boolean b) {
        BrowserTabHost app = (AppManagerActivity) target;
        Set selectedPackages = (Set) payload;
        Logger2 logger = AppManagerActivity.LOG;
        // Only a true result passes the selection to the presenter; on false the presenter is not
        // called.
        if (b) {
            ((AppManagerPresenterInterface) app.presenterDelegate.getPresenter()).handleSelected(selectedPackages);
        } else {
            app.getClass();
        }
    }
}
