/*
 * Supplies one shared factory whose create method returns a launcher bound to a permission type.
 * Calling launch on the launcher first tries the all-files-access screen when the type is 15 and
 * falls back to the app's details screen in every other case.
 */
package support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import permissionutil.ActivityLauncher;

/**
 * Makes the launchers that open a system settings screen for a special permission; type 15 is
 * access to all files, any other type the app's details screen.
 */
public final class LauncherFactory {
    public static final int TYPE_ALL_FILES_ACCESS = 15;
    /**
     * Volatile so that the unlocked check in getInstance sees a fully built instance.
     */
    public static volatile LauncherFactory instance;

    public static LauncherFactory getInstance() {
        // Double-checked locking: the second check under the lock stops two threads from each
        // creating a factory.
        if (instance == null) {
            synchronized (LauncherFactory.class) {
                if (instance == null) {
                    instance = new LauncherFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Each call returns a new launcher that captures type; the factory itself keeps no per-type
     * state.
     */
    public final Launcher create(final int type) {
        return new Launcher() {
            @Override
            public void launch(Activity activity) {
                // When this returns true the all-files request is taken as started and nothing
                // else opens; when it returns false, and for every other type (which
                // short-circuits the call away), control falls through to the details screen.
                if (type == TYPE_ALL_FILES_ACCESS && ActivityLauncher.requestAllFilesAccess(activity, 0, false)) {
                    return;
                }
                // Builds the URI package:<this app's package>, so the settings screen opens on
                // this app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        };
    }

    public interface Launcher {
        void launch(Activity activity);
    }
}
