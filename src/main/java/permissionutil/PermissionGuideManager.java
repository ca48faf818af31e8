/*
 * A lazily created, process-wide access point for the permission guides.
 */
package permissionutil;

import appinfo.AppInfoProvider;

/**
 * Entry point of the permission guides: hands out the provider of the app's name and look.
 */
public final class PermissionGuideManager {
    private static volatile PermissionGuideManager instance;

    public static PermissionGuideManager getInstance() {
        // Double-checked locking on a volatile field keeps one instance even when several threads
        // make the first call at once.
        if (instance == null) {
            synchronized (PermissionGuideManager.class) {
                if (instance == null) {
                    instance = new PermissionGuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is stored; each call asks AppInfoProvider for its shared instance.
     */
    public AppInfoProvider getDelegate() {
        return AppInfoProvider.getInstance();
    }
}
