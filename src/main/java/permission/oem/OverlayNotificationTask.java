/*
 * Runnable that MiuiPermissionUtil uses for two requests. Type 0 leads the user to the overlay
 * permission; any other type leads to this app's notification settings, and each path ends with a
 * guide. On API 28+, the overlay path tries the standard per-package overlay screen and falls back
 * to the MIUI permission editor with guide 32 if that launch throws. Below API 28 it goes straight
 * to the editor.
 */
package permission.oem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import permissionutil.ActivityLauncher;

import phone.clean.master.battery.antivirus.ora.R;

import activitybase.GuideActivity;

public final class OverlayNotificationTask
implements Runnable {
    public final int type;
    public final MiuiPermissionUtil util;
    public final Activity activity;

    public OverlayNotificationTask(MiuiPermissionUtil miuiPermissionUtil, GuideActivity guideActivity, int n) {
        this.type = n;
        this.util = miuiPermissionUtil;
        this.activity = guideActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Guide 4 is shown only when the standard screen opened; the fallback shows guide
                // 32 instead, so the user never gets both.
                if (Build.VERSION.SDK_INT >= 28) {
                    this.util.getClass();
                    try {
                        Uri uri = Uri.parse("package:" + this.activity.getPackageName());
                        this.activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
                    }
                    catch (Exception exception) {
                        ActivityLauncher.LOG.error(null, exception);
                        this.util.getClass();
                        MiuiPermissionUtil.openPermissionEditor(this.activity, 32);
                        return;
                    }
                    CommonGuideDialogActivity.showGuideByType(4, this.activity);
                    return;
                }
                this.util.getClass();
                MiuiPermissionUtil.openPermissionEditor(this.activity, 32);
                break;
            }
            default: {
                this.util.getClass();
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", this.activity.getPackageName());
                // This launch is not caught: if no activity handles the action, the exception
                // reaches the caller and no guide is shown.
                this.activity.startActivity(intent);
                // The message is a format string filled with the floating-notification label, and
                // the same label is passed as the dialog's second text.
                CommonAnimGuideEnableDialogActivity.launch(this.activity, false, this.activity.getString(R.string.dialog_msg_find_and_enable, new Object[]{this.activity.getString(R.string.floating_notification)}), this.activity.getString(R.string.floating_notification));
            }
        }
    }
}
