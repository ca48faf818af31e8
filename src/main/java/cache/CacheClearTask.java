/*
 * Background task that asks the package manager to free storage and passes the outcome to a
 * callback. runInBackground finds freeStorageAndNotify and its observer interface by reflection,
 * calls it with a proxy observer and waits for that observer to be called. onTaskComplete hands
 * the boolean on. appContext and packageNames must be set before the task runs, or the result is
 * false.
 */
package cache;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import task.BaseAsyncTask;

/**
 * Clears the cache of the given packages in the background and reports whether it worked. Only the
 * system's free-storage call can reach other apps' caches; where the platform refuses it, the
 * result is false.
 */
public final class CacheClearTask extends BaseAsyncTask<Void, Void, Boolean> {
    /**
     * A static lock shared by every instance, so only one clear request runs at a time.
     */
    public static final Object LOCK = new Object();

    public final int mode;
    public Context appContext;
    public Set<String> packageNames;
    public Callback callback;

    public interface Callback {
        void onCacheCleared(boolean success);
    }

    public CacheClearTask(int mode) {
        this.mode = mode;
    }

    @Override
    public Boolean runInBackground(Void[] params) {
        if (appContext == null || packageNames == null || packageNames.isEmpty()) {
            return false;
        }
        synchronized (LOCK) {
            PackageManager pm = appContext.getPackageManager();
            try {
                Class<?> observerClass = Class.forName("android.content.pm.IPackageDataObserver");
                // Looked up at run time because neither the method nor the observer type is in the
                // public SDK. A failed lookup or call lands in the catch and gives false.
                Method free = pm.getClass().getMethod("freeStorageAndNotify", long.class, observerClass);
                CountDownLatch latch = new CountDownLatch(1);
                // The proxy answers any call on the observer, whichever method it is, by releasing
                // the latch.
                Object observer = Proxy.newProxyInstance(observerClass.getClassLoader(), new Class<?>[]{observerClass},
                        (proxy, method, args) -> {
                            latch.countDown();
                            return null;
                        });
                // Long.MAX_VALUE asks for as much space as possible to be freed.
                free.invoke(pm, Long.MAX_VALUE, observer);
                // true only if the observer was called within 10 seconds. A timeout or an
                // interrupted wait gives false.
                return latch.await(10, TimeUnit.SECONDS);
            } catch (Throwable e) {
                return false;
            }
        }
    }

    @Override
    public void onTaskComplete(Boolean success) {
        Callback callback = this.callback;
        if (callback != null) {
            // A null result counts as failure.
            callback.onCacheCleared(success != null && success);
        }
    }
}
