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

    /** Whether messaging starts by itself; on unless the app turns it off. */
    public static class AutoInit {
        public boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }

    public final AutoInit g = new AutoInit();
    public final Context d;
    public final ExecutorService h = Executors.newSingleThreadExecutor();

    /** The Firebase app this messaging instance belongs to. */
    public final yh.AppInstance a = new yh.AppInstance("[DEFAULT]");

    /** The app's metadata; a() is its version as stored with a token. */
    public final Metadata l = new Metadata();

    public final class Metadata {
        public String a() {
            try {
                return String.valueOf(d.getPackageManager().getPackageInfo(d.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                return "0";
            }
        }
    }

    /** The token store kept in the app's preferences. */
    public static a_2 d(Context context) {
        return new a_2(context);
    }

    public FirebaseMessaging(Context context) {
        this.d = context;
    }

    /**
     * Made lazily from AppContext.context, whereas the Firebase SDK takes this instance from the
     * default Firebase app's components.
     */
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
