/*
 * Static wrappers over platform calls: two register a back-invoked callback on a dispatcher at
 * default or overlay priority, and one builds package-info flags with no bits set.
 */
package app.callback;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


public final class BackDispatchHelper {
    public static void registerDefaultBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static void registerPriorityBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Overlay priority lets this callback receive back events ahead of callbacks registered at
        // default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
