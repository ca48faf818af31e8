/*
 * Packs three untyped values that several callback interfaces cast to their own types: a Media3
 * listener event, an imported callback interface, a SQL cursor mapper, a lazy value and a fragment
 * result listener. The meaning of first, second and third therefore differs with the role the
 * holder was created for. The cursor mapper turns stored event rows into StoredEventImpl objects
 * appended to a caller-supplied list. For rows whose payload is not inline, it fetches the payload
 * bytes from event_payloads.
 */
package app.callback2;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;
import java.util.List;

import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;

import app.analytics.Logger2;
import app.utils.InterstitialUtil;

import encoding.PayloadEncoding;
import eventstore.SqlEventStore;
import eventstore.StoredEventImpl;
import functions.IndexedFunction;
import logutil.LogHelper;
import transport.EncodedPayload;
import transport.EventRecord;
import transport.TransportTarget;

/** Holds three values and uses them in whichever callback is invoked. */
public final class LazyCallbackHolder implements androidx.media3.common.util.ListenerSet.Event, k2_2.a_2, SqlEventStore.DbFunction, LazyValue, androidx.fragment.app.FragmentResultListener {
    /**
     * Each callback casts these fields to its own types. A holder built for one interface
     * therefore throws ClassCastException if a method of another interface with incompatible casts
     * is called on it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public LazyCallbackHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void a(d2_2 source, j2_2 result) {
        com.applovin.impl.o_2.d((com.applovin.impl.o_2) this.first, (List) this.second, (com.applovin.impl.sdk.j_2) this.third, source, result);
    }

    /**
     * Columns are read by position, so the query behind the cursor must return them in this order:
     * id, transport name, event time, uptime, encoding name, inline bytes, optional code and
     * inline flag (indexes 0 to 7).
     */
    @Override
    public final Object apply(Object obj) {
        SqlEventStore store = (SqlEventStore) this.first;
        List events = (List) this.second;
        TransportTarget context = (TransportTarget) this.third;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding defaultEncoding = SqlEventStore.defaultEncoding;
        store.getClass();
        // Each row becomes one StoredEventImpl appended to the caller's list; nothing is returned.
        while (cursor.moveToNext()) {
            int inline = 0;
            long id = cursor.getLong(0);
            // Column 7 is a flag. Any non-zero value means the payload bytes sit in column 5 of
            // this same row.
            if (cursor.getInt(7) != 0) {
                inline = 1;
            }
            EventRecord.Builder builder = new EventRecord.Builder();
            builder.metadata = new HashMap<>();
            String transportName = cursor.getString(1);
            // A null transport name aborts the whole mapping with NullPointerException, and rows
            // already appended stay in the list.
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            }
            builder.transportName = transportName;
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (inline != 0) {
                String encodingName;
                // A null encoding name falls back to SqlEventStore.defaultEncoding.
                builder.setEncodedPayload(new EncodedPayload((encodingName = cursor.getString(4)) == null ? SqlEventStore.defaultEncoding : new PayloadEncoding(encodingName),
                        cursor.getBlob(5)));
            } else {
                // The payload is stored separately in event_payloads
                String encodingName;
                // For each non-inline row this runs one extra query on event_payloads for that
                // event id, ordered by sequence_num. The cursor goes through IndexedFunction(17),
                // whose result is cast to byte[].
                builder.setEncodedPayload(new EncodedPayload((encodingName = cursor.getString(4)) == null ? SqlEventStore.defaultEncoding : new PayloadEncoding(encodingName),
                        (byte[]) SqlEventStore.tryWithCursor(store.getDatabase()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)},
                        null, null, "sequence_num"), new IndexedFunction(17))));
            }
            // Column 6 is optional. When it is SQL NULL the builder's code is simply left unset.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            EventRecord event = builder.build();
            // Each stored event carries its row id and the TransportTarget taken from third, which
            // every row in one call shares.
            events.add(new StoredEventImpl(id, context, event));
        }
        return null;
    }

    /**
     * Reacts to the interstitial loading dialog's result, with first as the activity, second as
     * the placement and third as the callback passed on.
     */
    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Activity activity = (FragmentActivity) this.first;
        String placement = (String) this.second;
        InterstitialUtil.InterstitialCallback interstitialCallback = (InterstitialUtil.InterstitialCallback) this.third;
        Logger2 defaultLogger = InterstitialUtil.logger;
        boolean equals = requestKey.equals("req_interstitial_loading");
        Logger2 logger = InterstitialUtil.logger;
        // Any other request key is only logged as an error and nothing else happens.
        if (!equals) {
            logger.error("unknown request key: ".concat(requestKey), null);
        } else {
            int resultCode = bundle.getInt("dialog_result");
            LogHelper.logValue("result code = ", resultCode, logger);
            // Result 257 shows the interstitial and 258 opens the license upgrade screen, while
            // any other code does nothing. Both actions are skipped once the activity is
            // finishing, so nothing starts on a closing screen.
            if (resultCode == 257) {
                if (!activity.isFinishing()) {
                    InterstitialUtil.showInterstitialAd(activity, placement, interstitialCallback);
                }
            } else if (resultCode == 258 && !activity.isFinishing()) {
                AppLicenseUpgradeActivity.start(activity, "InterstitialLoading");
            }
        }
    }

    /**
     * As a lazy value, it forwards the three stored values to a static helper and keeps no result
     * itself.
     */
    @Override
    public final Object get() {
        return io.bidmachine.ads.networks.gam_dynamic.a_2.e((io.bidmachine.ads.networks.gam_dynamic.a_2) this.first,
                (NetworkAdUnit) this.second, (InternalAd) this.third);
    }

    /**
     * As a ListenerSet event it only casts the listener to AnalyticsAdapter.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsAdapter) obj).getClass();
    }
}
