/*
 * Lazily builds one process-wide holder of the application context and a clipboard watcher, with
 * double-checked locking so that concurrent first calls create it only once; later calls ignore
 * the context they pass.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;

import clipboard.ClipboardWatcher;

public final class SharedAppState {

    @SuppressLint("StaticFieldLeak")
    public static SharedAppState instance;
    public Context appContext;
    public ClipboardWatcher helper;

    public static SharedAppState getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedAppState.class) {
                if (instance == null) {
                    SharedAppState obj = new SharedAppState();
                    // Keeps the application context rather than the caller's, so the static
                    // instance does not hold on to an activity.
                    obj.appContext = context.getApplicationContext();
                    obj.helper = ClipboardWatcher.getInstance(context);
                    instance = obj;
                }
            }
        }
        return instance;
    }

}
