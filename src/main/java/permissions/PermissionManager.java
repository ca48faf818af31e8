/*
 * Reads the installed packages through PackageManager. For each app it counts the requested
 * permissions whose protection level is dangerous, and how many of those are granted, and returns
 * the results as AppIdentity rows. A static helper numbers any permission by its place among the
 * PermissionGroup constants. There is one instance per process, and it keeps the application
 * context.
 */
package permissions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;
import app.permission.AppIdentity;
import permissiongroup.PermissionGroup;

/**
 * Reads which sensitive (dangerous) permissions the installed apps ask for and hold, for the
 * permission manager screens.
 */
public final class PermissionManager {
    public static final Logger2 LOG = Logger2.create(PermissionManager.class);

    @SuppressLint({"StaticFieldLeak"})
    private static volatile PermissionManager instance;

    public final Context context;

    private PermissionManager(Context context) {
        // Keeps the application context when there is one, so the process-wide instance does not
        // hold on to the screen that first asked for it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context from the first call builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static PermissionManager getInstance(Context context) {
        PermissionManager manager = instance;
        if (manager == null) {
            synchronized (PermissionManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new PermissionManager(context);
                    instance = manager;
                }
            }
        }
        return manager;
    }

    /**
     * The user's apps (not this one, not unchanged system apps) that ask for at least one
     * sensitive permission, sorted by name: attemptCount is how many they ask for, failureCount
     * how many of those they hold.
     */
    public ArrayList<AppIdentity> loadApps() {
        ArrayList<AppIdentity> apps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages;
        try {
            // GET_PERMISSIONS fills in requestedPermissions and their grant flags. If listing
            // fails, the empty list comes back and the exception does not propagate.
            packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        } catch (RuntimeException e) {
            LOG.error("Fail to list the installed packages", e);
            return apps;
        }
        for (PackageInfo packageInfo : packages) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo == null || packageInfo.packageName.equals(context.getPackageName())) {
                continue;
            }
            // An app counts as system only if it has not been updated, so a preinstalled app that
            // the user has updated stays in the list.
            boolean system = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
            String[] requested = packageInfo.requestedPermissions;
            if (system || requested == null) {
                continue;
            }
            int asked = 0;
            int held = 0;
            for (int i = 0; i < requested.length; i++) {
                if (!isSensitive(packageManager, requested[i])) {
                    continue;
                }
                asked++;
                // Grant flags line up with requestedPermissions by index. The bounds check keeps a
                // missing or shorter flags array from throwing, and such permissions count as not
                // held.
                int[] flags = packageInfo.requestedPermissionsFlags;
                if (flags != null && i < flags.length
                        && (flags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    held++;
                }
            }
            if (asked == 0) {
                continue;
            }
            AppIdentity app = new AppIdentity(applicationInfo.loadLabel(packageManager).toString().trim(), packageInfo.packageName);
            // Example: an app asking for CAMERA and READ_CONTACTS with only CAMERA granted gets
            // attemptCount 2 and failureCount 1.
            app.attemptCount = asked;
            app.failureCount = held;
            apps.add(app);
        }
        // Rows are ordered by comparing their sortKey values.
        apps.sort((a, b) -> a.sortKey.compareTo(b.sortKey));
        return apps;
    }

    /**
     * Where the permission stands among the sensitive ones, the permissions of the runtime groups
     * taken in the groups' order, each counted once; -1 for a permission of no such group.
     */
    public static int getSensitiveIndex(String permission) {
        // The list is rebuilt on every call, in constant order and then string order:
        // READ_CALENDAR is 0, WRITE_CALENDAR 1, CAMERA 2, READ_CONTACTS 3.
        ArrayList<String> sensitive = new ArrayList<>();
        for (PermissionGroup group : PermissionGroup.values()) {
            for (String name : group.permissions) {
                // Skipping names already seen gives a repeated permission such as READ_PHONE_STATE
                // the index from its first group, Phone_V8, and keeps later indexes from shifting.
                if (!sensitive.contains(name)) {
                    sensitive.add(name);
                }
            }
        }
        return sensitive.indexOf(permission);
    }

    /** A permission the system grants only when the user agrees: protection level dangerous. */
    private static boolean isSensitive(PackageManager packageManager, String permission) {
        try {
            PermissionInfo info = packageManager.getPermissionInfo(permission, 0);
            // PROTECTION_MASK_BASE strips the extra flag bits, so a dangerous permission that also
            // carries flags still matches.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // A permission name that nothing installed defines throws NameNotFoundException and
            // counts as not sensitive.
            return false;
        }
    }
}
