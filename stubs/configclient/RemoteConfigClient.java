// Stand-in for the Firebase Remote Config client (Firebase is not served here). It keeps the three
// config sets the app reads (defaults, fetched, activated) in memory. With no server behind it,
// fetchAndActivate() fetches nothing: it activates locally what the fetched cache holds, through
// the app's own activation steps, and resolves to FALSE when there is nothing new to activate.
package configclient;

import app.async.dispatch.ActivityResultCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

import configvalues.ConfigSnapshotSource;
import configvalues.ValueResolver;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemoteConfigClient {
    /** One set of configs, read and written as tasks. */
    public static final class Cache extends ConfigSnapshotSource {
        /** The set held now (null when none). */
        public Task<b_2> b() {
            return Tasks.forResult(getSnapshot());
        }

        /** Stores the set and resolves to it. */
        public Task<b_2> d(b_2 configs) {
            snapshot = configs;
            return Tasks.forResult(configs);
        }
    }

    public final Executor executor;
    public final Cache defaultsCache = new Cache();
    public final Cache fetchedCache = new Cache();
    public final Cache activatedCache = new Cache();
    public final ValueResolver valueResolver = new ValueResolver(activatedCache, defaultsCache);

    public RemoteConfigClient() {
        this(Executors.newSingleThreadExecutor());
    }

    public RemoteConfigClient(Executor executor) {
        this.executor = executor;
    }

    /** Activates the fetched configs when they differ from the active ones; TRUE when activated. */
    @SuppressWarnings("unchecked")
    public Task<Boolean> fetchAndActivate() {
        // No server: the fetch step completes at once, leaving the fetched cache as it is.
        Task<Void> fetched = Tasks.forResult(null);
        return (Task<Boolean>) (Task<?>) fetched.onSuccessTask(executor, new ActivityResultCallback(this, 0));
    }
}
