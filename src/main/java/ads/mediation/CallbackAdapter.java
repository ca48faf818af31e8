/*
 * Acts as one shared adapter for seven unrelated callback interfaces, holding three untyped slots
 * and a case number. Each interface method casts first, second and third to the types it needs and
 * combines them with its own argument. The creator must therefore fill the slots in the order and
 * with the types that method expects, or the casts throw ClassCastException. Only invoke reads
 * caseId; the other methods ignore it.
 */
package ads.mediation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import ag.ListenerRegistry;
import transport.EventRecord;
import transport.TransportTarget;
import he.UploadCoordinator;
import ke.ResultHandler;
import kj.IntentDispatcher;
import oe.AnalyticsEventListener;
import transport.Guard;
import yh.AppInstance;

import com.applovin.impl.g4_2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.q2_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class CallbackAdapter implements MaxAppOpenAdProvider.MaxAppOpenAdLoader.MaxAppOpenLoadCallback, Guard.Section, g4_2.a_2, ResultHandler.Callback, ListenerRegistry.Event, SuccessContinuation, ListenerSet.Event {
    public final int caseId;
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public final Object third;

    @Override
    public final void a(Object obj) {
        MediationServiceImpl.d((MediationServiceImpl) this.first, (q2_2) this.second, (com.applovin.impl.mediation.ads.a_2.a_3) this.third, (String) obj);
    }

    @Override
    public final Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.first;
        TransportTarget target = (TransportTarget) this.second;
        EventRecord event = (EventRecord) this.third;
        // The record is persisted before the target is scheduled, so it is already stored when
        // scheduling happens; the section has no result and returns null.
        coordinator.store.persist(target, event);
        coordinator.scheduler.schedule(target, 1);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            // Case 3 treats the argument as an AnalyticsEventListener and only calls getClass on
            // it, which throws if it is null; every other case forwards the slots as load event
            // time, load info and media data.
            case 3:
                ((AnalyticsEventListener) obj).getClass();
                return;
            default:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.first, (LoadEventInfo) this.second, (MediaLoadData) this.third, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final Task then(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.first;
        String scope = (String) this.second;
        com.google.firebase.messaging.a_2.a_3 storedToken = (com.google.firebase.messaging.a_2.a_3) this.third;
        String token = (String) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.d(messaging.d);
        AppInstance app = messaging.a;
        app.ensureActive();
        // The key prefix is empty for the app named "[DEFAULT]" and is that app's persistenceKey
        // otherwise; for the default app with scope "*", the key written below is "|T|*|*".
        String prefix = "[DEFAULT]".equals(app.name) ? "" : app.persistenceKey();
        String appVersion = messaging.l.a();
        // The write is synchronized on the store so concurrent token saves do not interleave, and
        // commit writes synchronously before the lock is released; if encoding returns null,
        // nothing is saved.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), token, appVersion);
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(prefix + "|T|" + scope + "|*", encoded);
                editor.commit();
            }
        }
        // The NEW_TOKEN intent is sent only when there was no earlier entry or its a value differs
        // from the new token, and only for the "[DEFAULT]" app.
        if (storedToken == null || !token.equals(storedToken.a)) {
            AppInstance currentApp = messaging.a;
            currentApp.ensureActive();
            if ("[DEFAULT]".equals(currentApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    currentApp.ensureActive();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + currentApp.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentDispatcher(messaging.d).dispatch(intent);
            }
        }
        // The token is returned as an already completed task, whether or not the intent was sent.
        return Tasks.forResult(token);
    }
}
