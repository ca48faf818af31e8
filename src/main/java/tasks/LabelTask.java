/*
 * Reads every installed package with its requested permissions, skips this app and system apps
 * that have not been updated, and files each remaining app under every category whose permissions
 * it requests. Each app gets one AppIdentity object, built only once, so the same object can sit
 * in several category lists, and its attemptCount holds how many categories it falls in. The lists
 * are sorted, padded when empty and wrapped with their localized titles in UidPackage entries,
 * which run() posts to the presenter's main handler. loadLabels is static and can be called
 * without a task.
 */
package tasks;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import app.permission.AppIdentity;
import app.permission.SimpleAppIdentity;
import app.permission.UidPackage;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;
import phone.clean.master.battery.antivirus.ora.R;
import ui.view.LabelPermissionView;

/**
 * Background step of the permission manager's labels tab; {@code kind} 7 groups the user's apps by
 * the permission categories they ask for (uid 0 to 10, the order of the label icons) and hands the
 * groups to the view on the main thread. A category that no app asks for holds one placeholder.
 */
public final class LabelTask implements Runnable {
    /** The permissions of each category, indexed by the category's uid. */
    private static final String[][] CATEGORY_PERMISSIONS = {
            {Manifest.permission.ACTIVITY_RECOGNITION},
            {Manifest.permission.BODY_SENSORS},
            {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
            {Manifest.permission.CAMERA},
            {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS},
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION},
            {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_NUMBERS},
            {Manifest.permission.QUERY_ALL_PACKAGES},
            {Manifest.permission.RECEIVE_BOOT_COMPLETED},
            {Manifest.permission.RECORD_AUDIO},
            {Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
    };
    /**
     * Title resources in the same order and of the same length as CATEGORY_PERMISSIONS; loadLabels
     * indexes both arrays with the same uid, so an entry added to one array has to be added to the
     * other at the same position.
     */
    private static final int[] CATEGORY_TITLES = {
            R.string.permission_label_activity_recognition, R.string.permission_label_sensors,
            R.string.permission_label_calendar, R.string.permission_label_camera,
            R.string.permission_label_contacts, R.string.permission_label_location,
            R.string.permission_label_phone, R.string.permission_label_query_all_packages,
            R.string.permission_label_reboot, R.string.permission_label_record_audio,
            R.string.permission_label_sms,
    };

    public final int kind;
    public final PermissionManagerLabelPresenter presenter;
    public final Context context;

    public LabelTask(int kind, PermissionManagerLabelPresenter presenter, Context context) {
        this.kind = kind;
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void run() {
        // Every kind, not only 7, takes this one path because default shares the case.
        switch (kind) {
            case 7:
            default:
                // The package scan runs on the thread that runs this task, and only the finished
                // list crosses to the main thread.
                final List<UidPackage> labels = loadLabels(context);
                presenter.mainHandler.post(() -> {
                    LabelPermissionView view = (LabelPermissionView) presenter.view;
                    // The view may have gone while the apps were read.
                    if (view != null) {
                        view.showLabels(labels);
                    }
                });
                return;
        }
    }

    /**
     * Builds one entry per category in uid order, 0 to 10, whatever the installed apps are, so the
     * view always receives eleven entries.
     */
    public static List<UidPackage> loadLabels(Context context) {
        // One list per category, with the position in this list equal to the category's uid.
        List<List<AppIdentity>> appsByCategory = new ArrayList<>();
        for (int i = 0; i < CATEGORY_PERMISSIONS.length; i++) {
            appsByCategory.add(new ArrayList<>());
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages;
        try {
            // GET_PERMISSIONS is needed so that requestedPermissions is filled in; without it
            // every package would be skipped below.
            packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        } catch (RuntimeException e) {
            // If the query fails, the scan goes on with no packages, so each category ends up
            // holding only its placeholder.
            packages = new ArrayList<>();
        }
        for (PackageInfo packageInfo : packages) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String[] requested = packageInfo.requestedPermissions;
            // A package that declares no permissions, or has no application info, cannot fall into
            // any category, and this app is never listed.
            if (applicationInfo == null || requested == null || packageInfo.packageName.equals(context.getPackageName())) {
                continue;
            }
            // Unchanged system apps are left out, as in the apps tab.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                continue;
            }
            // Stays null until the first matching category, so an app that matches nothing never
            // has its label loaded.
            AppIdentity app = null;
            for (int uid = 0; uid < CATEGORY_PERMISSIONS.length; uid++) {
                if (!asksForAny(requested, CATEGORY_PERMISSIONS[uid])) {
                    continue;
                }
                if (app == null) {
                    app = new AppIdentity(applicationInfo.loadLabel(packageManager).toString().trim(), packageInfo.packageName);
                    // Counts the categories once, when the app first matches; for example, an app
                    // requesting CAMERA and READ_SMS gets two increments and is added to lists 3
                    // and 10.
                    for (String[] category : CATEGORY_PERMISSIONS) {
                        if (asksForAny(requested, category)) {
                            app.attemptCount++;
                        }
                    }
                }
                appsByCategory.get(uid).add(app);
            }
        }
        List<UidPackage> labels = new ArrayList<>();
        for (int uid = 0; uid < CATEGORY_PERMISSIONS.length; uid++) {
            List<AppIdentity> apps = appsByCategory.get(uid);
            // Sorted by sortKey before the placeholder check, so a list is either sorted apps or
            // the placeholder alone.
            apps.sort((a, b) -> a.sortKey.compareTo(b.sortKey));
            if (apps.isEmpty()) {
                // The placeholder keeps a category with no apps as a list with one element.
                apps.add(new SimpleAppIdentity());
            }
            // The uid passed here is the category index, which the view uses to match the label
            // icons.
            labels.add(new UidPackage(uid, context.getString(CATEGORY_TITLES[uid]), apps));
        }
        return labels;
    }

    /**
     * Returns true on the first requested permission that is in the category. An empty requested
     * array gives false, and exact string equality decides each match.
     */
    private static boolean asksForAny(String[] requested, String[] permissions) {
        for (String name : requested) {
            for (String permission : permissions) {
                if (permission.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
