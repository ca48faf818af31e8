// Stand-in for Firebase Cloud Messaging (Firebase is not served here): there is no push service
// behind it, so no token is ever issued and topic (un)subscriptions complete without reaching a
// server. It keeps the app's context (d) and a single-thread executor (h) for queued requests; no
// cached token source (b) exists.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.AppContext;

public class FirebaseMessaging {
    private static volatile FirebaseMessaging instance;

    /** A source that can hand out the token directly; none here. */
    public interface TokenSource {
        Task<String> fetchToken();
    }

    public final TokenSource b = null;
    public final Context d;
    public final ExecutorService h = Executors.newSingleThreadExecutor();

    public FirebaseMessaging(Context context) {
        this.d = context;
    }

    public static FirebaseMessaging getInstance() {
        if (instance == null) {
            synchronized (FirebaseMessaging.class) {
                if (instance == null) {
                    instance = new FirebaseMessaging(AppContext.context);
                }
            }
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }
}
