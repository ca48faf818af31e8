/*
 * Guides the user through granting camera permission so break-in alerts can be turned on. onCreate
 * registers a PermissionRequester's receiver and onDestroy unregisters it. The enable and close
 * buttons use dedicated listener classes. onPermissionGranted turns on break-in alerts, records
 * that the guide was shown, opens the alert list and finishes this screen.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import applock.AppLockPreferences;

import com.welvelix.common.ui.view.TitleBar;

import applock.ui.listeners.BreakInAlertPermissionGuideCloseListener;
import applock.ui.listeners.BreakInAlertPermissionGuideNextListener;

import permission.PermissionRequester;

import phone.clean.master.battery.antivirus.ora.R;

public class BreakInAlertPermissionGuideActivity extends BaseAppLockActivity {

    /**
     * The only permission this guide requires is the camera.
     */
    public final String[] requiredPermissions = {
            "android.permission.CAMERA"
    };

    public PermissionRequester permissionGuide;

    /**
     * Static and given the activity explicitly. If the prefs editor is null, the "shown" flag is
     * not saved, but alerts are still enabled and the list still opens.
     */
    public static void onPermissionGranted(BreakInAlertPermissionGuideActivity activity) {
        // Enable break-in alert
        AppLockPreferences.getInstance(activity).setBreakInAlertEnabled(true);

        SharedPreferences sp = activity.getSharedPreferences("app_lock", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putBoolean("has_shown_break_in_alert_permission_guide", true);
            editor.apply();
        }

        Intent intent = new Intent(activity, BreakInAlertListActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the disguise-lock guide layout, with the title set to break-in alerts.
        setContentView(R.layout.activity_disguise_lock_permission_guide);

        permissionGuide = new PermissionRequester(this, R.string.title_break_in_alerts);
        // Paired with the unregisterReceiver call in onDestroy, so the receiver lives only as long
        // as this activity.
        permissionGuide.registerReceiver();

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.f(new BreakInAlertPermissionGuideCloseListener(this));
        configure.d(R.string.title_break_in_alerts);
        configure.a();

        findViewById(R.id.btn_enable).setOnClickListener(new BreakInAlertPermissionGuideNextListener(this));
    }

    @Override
    public final void onDestroy() {
        permissionGuide.unregisterReceiver();
        super.onDestroy();
    }

}
