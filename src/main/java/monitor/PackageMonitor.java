/*
 * register attaches this receiver to the application context for package-scheme added, removed and
 * replaced broadcasts. onReceive takes the package name from the data URI and calls each listener
 * in turn. Listeners sit in a copy-on-write list, so one added while a broadcast is being handed
 * out is allowed. It is reached from the next broadcast on.
 */
package monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the system's package added, removed and replaced broadcasts and hands them to the
 * registered listeners.
 */
public final class PackageMonitor extends BroadcastReceiver {
    public final CopyOnWriteArrayList<PackageEventListener> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(PackageEventListener listener) {
        listeners.add(listener);
    }

    public final void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Takes the part after the package scheme as the name. A broadcast without data, or
        // without that part, is ignored.
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        // During an update the system sends removed and added with EXTRA_REPLACING true, then
        // replaced. The added half is skipped so an update is not reported as a new install, and
        // removed passes the flag on as overriding.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        for (PackageEventListener listener : listeners) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
                listener.onAppAdded(context, packageName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                listener.onAppRemoved(context, packageName, replacing);
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                listener.onAppReplaced(context, packageName);
            }
        }
    }

    public interface PackageEventListener {
        /**
         * The boolean results are ignored by onReceive.
         */
        boolean onAppAdded(Context context, String packageName);

        boolean onAppRemoved(Context context, String packageName, boolean overriding);

        boolean onAppReplaced(Context context, String packageName);
    }
}
