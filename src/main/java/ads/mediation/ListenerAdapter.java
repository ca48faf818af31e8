/*
 * Acts as one adapter for six callback interfaces, keeping three untyped slots and a case number.
 * Each method casts the slots to its own types, so the creator must supply them in the order that
 * method expects. Its main work is the billing response path. A successful response leads to a
 * query for in-app products whose result goes to a CallbackDispatcher, while any other response
 * posts an ActionRunnable for the consume callback.
 */
package ads.mediation;

import android.app.Activity;

import ag.ListenerRegistry;
import app.callback.ActionRunnable;
import billing.BillingManager;
import i9.BillingConnection;
import billingapi.QueryParams;
import i9.ResponseListener;
import app.analytics.Logger2;
import app.analytics.AppContext;
import app.analytics.TaskRunner;
import oe.AnalyticsEventListener;
import app.consent.CallbackDispatcher;
import transport.TaskHost;

import com.android.billingclient.api.BillingResult;
import com.applovin.impl.d2_2;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.util.List;

public final class ListenerAdapter implements MaxAppOpenAdProvider.AdmobAppOpenAdLoader.AdmobAppOpenLoadCallback, TaskHost.Listener, com.applovin.impl.d_2.b_2, ListenerRegistry.Event, ResponseListener, ListenerSet.Event {
    public final int caseId;
    public final Object first;
    public final Object second;

    public ListenerAdapter(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public final Object third;

    @Override
    public final void a(Activity activity) {
        com.applovin.impl.n_2.b((com.applovin.impl.l) this.first, (d2_2) this.second, (com.applovin.impl.sdk.j_2) this.third, (MaxDebuggerWaterfallSegmentsActivity) activity);
    }

    @Override
    public final void onResponse(BillingResult billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.first;
        BillingManager.ConsumeCallback callback = (BillingManager.ConsumeCallback) this.second;
        BillingConnection connection = (BillingConnection) this.third;
        int responseCode = billingResult.a;
        Logger2 logger = BillingManager.LOG;
        // Response code 0 is the Play Billing OK code; any other code logs the code and message
        // from fields a and b, then posts an ActionRunnable wrapping the callback through
        // AppContext instead of querying.
        if (responseCode != 0) {
            logger.i("response not ok, is: " + billingResult.a + ", " + billingResult.b);
            AppContext.post(new ActionRunnable(callback, 8));
        } else {
            logger.i("query inapp skus");
            QueryParams.Builder builder = new QueryParams.Builder();
            builder.productType = "inapp";
            // The dispatcher receives the first response's result and list together with the
            // manager and callback, carrying them into the handling of the inapp query's result.
            connection.query(builder.build(), new CallbackDispatcher(billingManager, billingResult, callback, list));
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            // Case 2 only calls getClass on the AnalyticsEventListener, which throws for a null
            // argument; other cases pass the slots on as event time, load info and media data.
            case 2:
                ((AnalyticsEventListener) obj).getClass();
                return;
            default:
                DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) this.first, (LoadEventInfo) this.second, (MediaLoadData) this.third, (AnalyticsListener) obj);
                return;
        }
    }
}
