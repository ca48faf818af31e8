/*
 * Posted to run later; kind 9 asks the UMP SDK to load the consent form and show it over the
 * activity. A LoadAndShowFormListener that wraps the completion callback in a CallbackRunnable
 * receives the outcome.
 */
package app.dispatch;

import android.app.Activity;

import app.consent.CallbackRunnable;
import app.consent.CompletionCallback;
import app.consent.LoadAndShowFormListener;

import com.google.android.ump.UserMessagingPlatform;

/**
 * One runnable class serves several jobs; kind selects the branch, and first and second must have
 * the types that branch casts them to.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Only kind 9 has a branch; other kinds do nothing.
        switch (this.kind) {
            case 9: {
                // The consent info is up to date: the form shows only where consent is required,
                // and the caller goes on once it is dismissed or not needed.
                CompletionCallback callback = (CompletionCallback) this.first;
                Activity activity = (Activity) this.second;
                // The same activity is handed both to the SDK and to the listener.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        new LoadAndShowFormListener(activity, new CallbackRunnable(callback)));
                return;
            }
            default:
        }
    }
}
