/*
 * Handles package events but reacts only to onFinish, which posts an empty
 * BackupDirectory.BackupEvent on the default EventBus. Every callback returns false.
 */
package app.packages.storage;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import pkgevents.PackageEvents;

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
        EventBus.getDefault().post(new BackupDirectory.BackupEvent());
        return false;
    }
}
