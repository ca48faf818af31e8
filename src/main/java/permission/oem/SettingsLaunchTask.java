/*
 * Runnable that HuaweiPermissionUtil uses for its overlay request (type 0) and its notification
 * request (any other type). Type 0 opens the per-package overlay settings screen, then posts a
 * DelayedGuideTask with type 2 to the main thread 500 ms later. The other path opens this app's
 * notification settings and shows guide 36 immediately.
 */
package permission.oem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import permissionutil.DelayedGuideTask;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import activitybase.GuideActivity;

public final class SettingsLaunchTask implements Runnable {
    public final int type;
    public final HuaweiPermissionUtil util;
    public final Activity activity;

    public SettingsLaunchTask(HuaweiPermissionUtil huaweiPermissionUtil, GuideActivity guideActivity, int n) {
        this.type = n;
        this.util = huaweiPermissionUtil;
        this.activity = guideActivity;
    }

    @Override
    public final void run() {
        Activity activity;
        HuaweiPermissionUtil huaweiPermissionUtil;
        switch (this.type) {
            case 0: {
                huaweiPermissionUtil = this.util;
                activity = this.activity;
                huaweiPermissionUtil.getClass();
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
                // Not caught: if the screen cannot be opened, the exception reaches the caller and
                // no guide task is posted.
                activity.startActivity(intent);
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedGuideTask(activity, 2), 500L);
                break;
            }
            default: {
                huaweiPermissionUtil = this.util;
                activity = this.activity;
                huaweiPermissionUtil.getClass();
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package goes in the Settings EXTRA_APP_PACKAGE extra, which the notification
                // settings screen reads from API 26 on.
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
                CommonGuideDialogActivity.showGuideByType(36, activity);
            }
        }
    }
}
