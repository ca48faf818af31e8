/*
 * Holds the application and a main-thread Handler in static fields, so code without a context can
 * reach them. set fills every alias at once. If set has not run yet, getHandler builds a
 * main-looper Handler on demand. runOnUiThread runs the task inline on the main thread and posts
 * it otherwise.
 */
package app.analytics;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The running application and a main-thread handler, set by LocalizedApplication.onCreate
 * before anything else runs, for code that has no context of its own.
 */
public final class AppContext {
    public static Application context;
    public static Application application;
    public static Application instance;
    public static Application appContext;
    public static Handler handler;
    public static Handler mainHandler;

    public static void set(Application app, Handler mainThreadHandler) {
        context = app;
        application = app;
        instance = app;
        appContext = app;
        handler = mainThreadHandler;
        mainHandler = mainThreadHandler;
    }

    public static Handler getHandler() {
        // When the Handler is created lazily, mainHandler is kept as the same object as handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            mainHandler = handler;
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
