/*
 * A task continuation that turns the outcome of the cache write into a Boolean.
 */
package app.async.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import configclient.RemoteConfigClient;

/**
 * The step after the fetched configs were written to the activated cache: kind 15 resolves to
 * TRUE when the write succeeded, FALSE otherwise.
 */
public final class ContinuationAction implements Continuation<Object, Object> {
    public final Object target;
    public final int kind;

    public ContinuationAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        RemoteConfigClient client = (RemoteConfigClient) target;
        // getClass throws NullPointerException when target is null, so a missing client fails here
        // before the task result is read.
        client.getClass();
        return task.isSuccessful();
    }
}
