/*
 * Keeps one process-wide monitor whose constructor registers a receiver for screen-on and
 * screen-off broadcasts. Each broadcast becomes onActive or onInactive on every registered
 * listener. Listeners live in a list guarded by a lock, and notifications iterate a copy. isActive
 * asks PowerManager directly, and addCallback uses it to give a new listener its first onActive.
 */
package app.monitor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tells its callbacks when the device becomes active (the screen turns on) and inactive (the
 * screen turns off), so that work such as traffic sampling runs only while someone can see it. A
 * callback added while the screen is on is told at once.
 */
public final class ActivationMonitor {
    @SuppressLint("StaticFieldLeak")
    public static volatile ActivationMonitor instance;

    public interface Listener {
        void onActive();

        void onInactive();
    }

    public final Context appContext;
    public final Lock lock = new ReentrantLock();
    public final List<Listener> callbacks = new ArrayList<>();

    public static ActivationMonitor getInstance(Context context) {
        // Double-checked locking on the volatile field: only the first caller creates the monitor
        // and registers the receiver, so the receiver is registered once per process. The context
        // passed on later calls is ignored.
        if (instance == null) {
            synchronized (ActivationMonitor.class) {
                if (instance == null) {
                    instance = new ActivationMonitor(context);
                }
            }
        }
        return instance;
    }

    public ActivationMonitor(Context context) {
        // The application context is kept so that the static instance holds no activity.
        appContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With this filter, any action other than screen on is screen off, which reports
                // inactive.
                notifyCallbacks(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
            }
        }, filter);
    }

    public boolean isActive() {
        PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        // With no PowerManager, the device counts as active.
        return powerManager == null || powerManager.isInteractive();
    }

    public void addCallback(Listener listener) {
        lock.lock();
        try {
            // A listener that is already registered is ignored and gets no extra onActive call.
            if (callbacks.contains(listener)) {
                return;
            }
            callbacks.add(listener);
        } finally {
            lock.unlock();
        }
        // This check runs after the lock is released, so onActive runs outside it. A listener
        // added while the screen is off is told nothing until the next screen-on broadcast.
        if (isActive()) {
            listener.onActive();
        }
    }

    public void notifyCallbacks(boolean active) {
        List<Listener> copy;
        lock.lock();
        try {
            // The copy is taken under the lock and iterated outside it, so a listener can call
            // addCallback during a notification without a ConcurrentModificationException.
            copy = new ArrayList<>(callbacks);
        } finally {
            lock.unlock();
        }
        for (Listener listener : copy) {
            if (active) {
                listener.onActive();
            } else {
                listener.onInactive();
            }
        }
    }
}
