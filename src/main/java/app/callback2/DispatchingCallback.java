/*
 * Acts as one callback for several listener, function and task interfaces, and the method the
 * caller invokes decides what it does. The constructor stores an int and three untyped slots, and
 * each method casts target, second and third to its own types, so calling a method the slots were
 * not built for throws ClassCastException. Only invoke reads kind. The longest path, apply, stores
 * one queued event: it checks the storage cap, finds or creates the backend context row, writes
 * the event row, adds chunk rows for large payloads and adds one row per metadata entry.
 */
package app.callback2;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.impl.d2_2;
import com.applovin.impl.d8_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.async.dispatch.ContinuationAction;
import app.ui.click.BaseMainActivity;
import app.scan.task.CancelSignal;
import encoding.PayloadEncoding;
import eventing.CallbackRegistry;
import events.DeliveryContext;
import events.QueuedEvent;
import handlers.EventHandler;
import jobs.CancellableJob;
import metrics.DroppedEvent;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.swipeclean.ui.activity.SwipeCleanCompletedActivity;
import persistence.EventDatabase;
import persistence.StoreConfig;
import priority.PriorityMapping;
import configclient.RemoteConfigClient;
import app.license.LicenseUtils;

public final class DispatchingCallback
        implements androidx.media3.common.util.ListenerSet.Event, CancelSignal.OnCancelListener, k2_2.a_2, EventDatabase.DbOperation,
                   CallbackRegistry.Callback, Continuation, com.velvotra.core.AdsManager.NativeAdLoadedListener,
                   TaskCompleteAnimView.TaskCompleteListener {
    /**
     * Read only by invoke: 0 treats the listener as an AnalyticsAdapter, and any other value
     * treats it as an EventHandler.
     */
    public final int kind;
    public final Object target;
    public final Object second;
    public final Object third;

    public DispatchingCallback(Object target, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    /**
     * Passes the target, second and third slots, then both arguments, in that order to the static
     * n_2.d.
     */
    @Override
    public final void a(d2_2 networkSide, j2_2 credential) {
        com.applovin.impl.n_2.d((com.applovin.impl.n_2) target, (com.applovin.impl.sdk.j_2) second,
                (com.applovin.impl.l) third, networkSide, credential);
    }

    /**
     * Stores the event in second under the backend context in third and returns the new event row
     * id, or -1 when the store is full. In the full case no row is written; only one dropped event
     * is recorded, tagged CACHE_FULL and with the event's transport name.
     */
    @Override
    public final Object apply(Object obj) {
        QueuedEvent event = (QueuedEvent) second;
        DeliveryContext backendContext = (DeliveryContext) third;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        PayloadEncoding encoding = EventDatabase.DEFAULT_ENCODING;
        long pageCount = ((EventDatabase) target).getPageCount();
        long pageSize = ((EventDatabase) target).getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        // Size is page size times page count. For example, 4096-byte pages times 2500 pages gives
        // 10,240,000 bytes, which meets a cap of 10,000,000, so the event is dropped.
        long dbSize = pageSize * pageCount;
        StoreConfig specs = ((EventDatabase) target).config;
        if (dbSize >= specs.getMaxStorageSizeBytes()) {
            ((EventDatabase) target).recordDroppedEvents(1L, DroppedEvent.Reason.CACHE_FULL, event.getTransportName());
            return -1L;
        }
        // Events for a backend context that already has a row share its context_id. Otherwise a
        // row is inserted with next_request_ms 0 and the priority stored as its mapped integer.
        Long idFromDb = EventDatabase.findContextId(db, backendContext);
        long backendId;
        if (idFromDb != null) {
            backendId = idFromDb;
        } else {
            ContentValues cv = new ContentValues();
            cv.put("backend_name", backendContext.getBackendName());
            cv.put("priority", Integer.valueOf(PriorityMapping.toValue(backendContext.getPriority())));
            cv.put("next_request_ms", (Integer) 0);
            // When extras are present they are stored as Base64 text with the DEFAULT flag 0; when
            // they are null, the column is left out of the insert.
            if (backendContext.getExtras() != null) {
                cv.put("extras", Base64.encodeToString(backendContext.getExtras(), 0));
            }
            backendId = db.insert("transport_contexts", null, cv);
        }
        int chunkSize = specs.getMaxBlobSizePerRow();
        byte[] payload = event.getPayload().bytes;
        // A payload exactly chunkSize bytes long is still inline. A longer payload leaves an empty
        // byte array in the events row and goes to event_payloads instead.
        boolean inline = payload.length <= chunkSize;
        ContentValues eventValues = new ContentValues();
        eventValues.put("context_id", backendId);
        eventValues.put("transport_name", event.getTransportName());
        eventValues.put("timestamp_ms", event.getEventMillis());
        eventValues.put("uptime_ms", event.getUptimeMillis());
        eventValues.put("payload_encoding", event.getPayload().encoding.name);
        eventValues.put("code", event.getCode());
        eventValues.put("num_attempts", (Integer) 0);
        eventValues.put("inline", inline);
        eventValues.put("payload", inline ? payload : new byte[0]);
        long eventId = db.insert("events", null, eventValues);
        // Payloads larger than one row are stored in numbered chunks
        if (!inline) {
            // The chunk count rounds up. For example, 2500 bytes with chunkSize 1000 gives 3
            // chunks: bytes 0–999, 1000–1999 and 2000–2499, with sequence_num 1, 2 and 3. Math.min
            // stops the last slice at the array end.
            int numChunks = (int) Math.ceil(((double) payload.length) / ((double) chunkSize));
            for (int i = 1; i <= numChunks; i++) {
                byte[] chunk = Arrays.copyOfRange(payload,
                        (i - 1) * chunkSize, Math.min(i * chunkSize, payload.length));
                ContentValues contentValues = new ContentValues();
                contentValues.put("event_id", eventId);
                contentValues.put("sequence_num", i);
                contentValues.put("bytes", chunk);
                db.insert("event_payloads", null, contentValues);
            }
        }
        // Each entry becomes one event_metadata row keyed by the new event id; an empty map adds
        // no rows.
        for (Map.Entry<String, String> entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
            ContentValues metaData = new ContentValues();
            metaData.put("event_id", eventId);
            metaData.put("name", entry.getKey());
            metaData.put("value", entry.getValue());
            db.insert("event_metadata", null, metaData);
        }
        return eventId;
    }

    @Override
    public final void invoke(Object o) {
        // Both branches only dereference the listener, so a null listener throws
        // NullPointerException; no listener method is called.
        switch (kind) {
            case 0: {
                AnalyticsAdapter listener = (AnalyticsAdapter) o;
                listener.getClass();
                return;
            }
            default: {
                EventHandler handler = (EventHandler) o;
                handler.getClass();
                return;
            }
        }
    }

    /**
     * Shows the result container at once, then posts a d8_2 built from the activity, both strings
     * and the value 21 to the main looper, to run 500 ms later.
     */
    @Override
    public final void onAnimationComplete(TaskCompleteAnimView v) {
        SwipeCleanCompletedActivity activity = (SwipeCleanCompletedActivity) target;
        String headerText = (String) second;
        String resultText = (String) third;
        activity.resultContainer.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(
                new d8_2(activity, headerText, resultText, 21), 500L);
    }

    /**
     * With no runnable in target, it cancels the job in second and then runs the runnable in
     * third, in that order. When target is set, only target runs and the job is left alone.
     */
    @Override
    public final void onCancel() {
        Runnable onCancelListener = (Runnable) target;
        CancellableJob cancellationTokenSource = (CancellableJob) second;
        Runnable showLeakedRunnable = (Runnable) third;
        if (onCancelListener == null) {
            cancellationTokenSource.cancel();
            showLeakedRunnable.run();
            return;
        }
        onCancelListener.run();
    }

    /**
     * Acts only while the dialog has a host activity that is not finishing; otherwise nothing
     * changes. Visibility 8 is View.GONE, so the placeholder also stops taking layout space before
     * the ad is attached under the placement name N_AppExitDialog.
     */
    @Override
    public final void onNativeAdLoaded() {
        BaseMainActivity.ExitReminderDialogFragment context = (BaseMainActivity.ExitReminderDialogFragment) target;
        RelativeLayout adPlaceholderLayout = (RelativeLayout) second;
        ViewGroup nativeAdContent = (ViewGroup) third;
        int i = BaseMainActivity.ExitReminderDialogFragment.INITIAL_VALUE;
        Activity activity = (BaseMainActivity) context.getActivity();
        if (activity != null) {
            if (!activity.isFinishing()) {
                adPlaceholderLayout.setVisibility(8);
                nativeAdContent.setVisibility(View.VISIBLE);
                context.nativeAd.attachToView(nativeAdContent, LicenseUtils.getNativeAdLayout(), "N_AppExitDialog", null);
            }
        }
    }

    /**
     * Ignores its own task argument and uses the fetched and activated tasks in second and third.
     * It resolves to FALSE when the fetch failed or gave no result.
     */
    @Override
    public final Object then(Task task) {
        RemoteConfigClient remoteConfigClient = (RemoteConfigClient) target;
        Task fetchedTask = (Task) second;
        Task activatedTask = (Task) third;
        remoteConfigClient.getClass();
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        com.google.firebase.remoteconfig.internal.b_2 fetchedConfigs =
                (com.google.firebase.remoteconfig.internal.b_2) fetchedTask.getResult();
        // If reading the activated configs failed, no comparison is made and the fetched configs
        // go on to activation.
        if (activatedTask.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 activatedConfigs =
                    (com.google.firebase.remoteconfig.internal.b_2) activatedTask.getResult();
            // Nothing to activate when the fetched configs are the ones already active
            if (activatedConfigs != null && fetchedConfigs.c.equals(activatedConfigs.c)) {
                return Tasks.forResult(Boolean.FALSE);
            }
        }
        // The returned task finishes only after the ContinuationAction with code 15 has run on the
        // client's executor after activatedCache.d.
        Task dbTask = remoteConfigClient.activatedCache.d(fetchedConfigs);
        ContinuationAction onSuccessSuccessHandler = new ContinuationAction(remoteConfigClient, 15);
        return dbTask.continueWith(remoteConfigClient.executor, onSuccessSuccessHandler);
    }
}
