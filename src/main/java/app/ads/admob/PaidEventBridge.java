/*
 * Implements five unrelated callback interfaces through three untyped slots, whose types depend on
 * which method the caller invokes. apply runs a database cleanup. get and invoke pass their slots
 * to static helpers. onAdRevenuePaid reports MAX banner revenue. onPaidEvent reports AdMob banner
 * revenue. Each method casts the slots, so a bridge built for one interface throws
 * ClassCastException if used through another. The second constructor exists only for apply: it
 * fixes the query and keeps the store and the caller's statement.
 */
package app.ads.admob;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.OnPaidEventListener;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.utils.lazy.LazyValue;

import ads.mediation.MaxBannerAdProvider;
import ads.mediation.MaxILRDReportHelper;
import ads.AdType;
import app.eventstore.StoreCursorConsumer;
import eventstore.SqlEventStore;
import eventstore.StoreConfig;

/** Shared callback holder; what the three fields hold depends on the interface method being called. */
public final class PaidEventBridge implements OnPaidEventListener, MaxAdRevenueListener, SqlEventStore.DbFunction, LazyValue, ListenerSet.Event {

    public final Object source;
    public final Object payload;
    public final Object extra;

    public PaidEventBridge(Object source, Object payload, Object extra) {
        this.source = source;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The statement goes to extra and the fixed count query to payload, which is the layout apply
     * expects.
     */
    public PaidEventBridge(SqlEventStore store, String statement) {
        this.source = store;
        this.extra = statement;
        this.payload = "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";
    }

    @Override // SqlEventStore.DbFunction
    public final Object apply(Object obj) {
        SqlEventStore store = (SqlEventStore) this.source;
        String statement = (String) this.extra;
        String query = (String) this.payload;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        StoreConfig config = SqlEventStore.DEFAULT_CONFIG;
        store.getClass();
        // The caller's statement runs first, then the count query is read, then the delete runs.
        // Counting must precede the delete, which removes exactly the rows counted. Example:
        // attempts 16 and 20 for transport "A" give count 2 for "A" and both rows are deleted; a
        // row with 15 attempts remains.
        sQLiteDatabase.compileStatement(statement).execute();
        SqlEventStore.useCursor(sQLiteDatabase.rawQuery(query, null), new StoreCursorConsumer(store, 1));
        sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        // Returns null whatever the outcome, so callers get no result value.
        return null;
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        return io.bidmachine.ads.networks.gam_dynamic.a_2.c((io.bidmachine.ads.networks.gam_dynamic.a_2) this.source, (NetworkAdUnit) this.payload, (InternalAd) this.extra);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The listener arrives as the argument; the stored slots are the event time, load info and
        // media load data.
        DefaultAnalyticsCollector.c((AnalyticsListener.EventTime) this.source, (LoadEventInfo) this.payload, (MediaLoadData) this.extra, (AnalyticsListener) obj);
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxBannerAdProvider maxBannerAdProvider = (MaxBannerAdProvider) this.source;
        Context context = (Context) this.payload;
        String str = (String) this.extra;
        // impressionId and adsController are read from the provider when revenue arrives, not when
        // the bridge was built.
        MaxILRDReportHelper.reportMaxIlrd(context, AdType.Banner, maxAd, str, maxBannerAdProvider.impressionId, maxBannerAdProvider.adsController);
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        AdmobBannerProvider admobBannerProvider = (AdmobBannerProvider) this.source;
        BaseAdView adView = (AdView) this.payload;
        String str = (String) this.extra;
        // adId is read at callback time, so the report carries the id set by the banner's most
        // recent load; the extra slot is the scene.
        AdmobRevenueReporter.reportPaidEvent(admobBannerProvider.appContext, AdType.Banner, adView.getAdUnitId(), adView.getResponseInfo(), adValue, str, admobBannerProvider.adId, admobBannerProvider.listeners);
    }
}
