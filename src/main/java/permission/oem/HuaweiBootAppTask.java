/*
 * Runnable that carries out one step of the Huawei boot-app flow for HuaweiPermissionUtil, chosen
 * by the type field. Type 0 opens the boot-app manager through the util. Any other value shows a
 * guide whose id depends on the util's EMUI major version.
 */
package permission.oem;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public final class HuaweiBootAppTask implements Runnable {
    public final int type;
    public final HuaweiPermissionUtil util;
    public final Activity activity;

    public HuaweiBootAppTask(HuaweiPermissionUtil huaweiPermissionUtil, Activity activity, int n) {
        this.type = n;
        this.util = huaweiPermissionUtil;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                this.util.openBootAppManager(this.activity);
                break;
            }
            default: {
                // emuiVersion is -1 when the version property could not be parsed, so those
                // devices get guide 1, the same as EMUI below 8.
                if (this.util.emuiVersion >= 8.0f) {
                    CommonGuideDialogActivity.showGuideByType(20, this.activity);
                    break;
                }
                CommonGuideDialogActivity.showGuideByType(1, this.activity);
            }
        }
    }
}
