/*
 * Wraps a main-looper Handler as an RxJava scheduler.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * An RxJava scheduler that runs its work on the Android main thread.
 */
public final class MainScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * HANDLER::post serves as the Executor, so each task joins the main thread's message queue and
     * runs in the order it was posted.
     */
    private static final Scheduler MAIN = Schedulers.from(HANDLER::post);

    private MainScheduler() {
    }

    public static Scheduler get() {
        return MAIN;
    }
}
