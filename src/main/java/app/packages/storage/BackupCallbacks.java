package app.packages.storage;

import android.content.Context;

import events.EventDispatcher;

import pkgevents.PackageEvents;

/**
 * Package event listener that only acts when a backup finishes.
 */
public final class BackupCallbacks implements PackageEvents.Listener {
    @Override
    public final boolean onPrepare(Context context, String packageName) {
        return false;
    }

    @Override
    public final boolean onResult(Context context, String packageName, boolean success) {
        return false;
    }

    @Override
    public final boolean onFinish(Context context, String packageName) {
        // Tells subscribers the backup is done; returning false leaves the event unconsumed.
        EventDispatcher.getInstance().post(new BackupDirectory.BackupEvent());
        return false;
    }
}
