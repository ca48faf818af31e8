/*
 * Ties a permission helper to a request code, which also serves as the permission type. Status
 * queries go through the helper. A checked flag is kept in the private preferences file
 * "permission_lib" under "permission_checked" plus the code. markChecked works through the request
 * holder, which must be set before the call. It writes the flag, notifies the helper and posts a
 * PermissionCheckedEvent, and isChecked reads the same flag back.
 */
package permission2;

import android.content.Context;
import android.content.SharedPreferences;

import activitybase.GuideActivity;
import org.greenrobot.eventbus.EventBus;
import events.PermissionCheckedEvent;
import holder.PermissionHolder;
import permissionutil.PermissionUtilBase;

public final class PermissionRequest2 {

    public final int requestCode;
    /** The permission type; the same number as the request code. */
    public final int type;
    public final PermissionUtilBase permissionHelper;
    /**
     * Read by markChecked without a null check, so it must be assigned before that call.
     */
    public PermissionHolder request;

    public PermissionRequest2(PermissionUtilBase permissionUtil, int requestCode) {
        permissionHelper = permissionUtil;
        this.requestCode = requestCode;
        this.type = requestCode;
    }

    /**
     * 获取当前申请权限的单元
     *
     * @return 返回权限的状态
     */
    public final int getPermissionStatus(Context activity) {
        return permissionHelper.getStatus(requestCode, activity);
    }

    public final void markChecked(GuideActivity activity) {
        PermissionHolder holder = request;
        // Uses the holder's helper and request rather than this object's fields, so the flag key
        // and the event carry the holder's request code.
        PermissionUtilBase helper = (PermissionUtilBase) holder.helper;
        PermissionRequest2 target = (PermissionRequest2) holder.request;
        int code = target.requestCode;
        // For example, code 3 gives the key "permission_checked3"; isChecked builds its key the
        // same way.
        String key = "permission_checked" + code;
        SharedPreferences preferences = activity.getSharedPreferences("permission_lib", 0);
        SharedPreferences.Editor editor;
        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }
        if (editor != null) {
            // apply updates the in-memory preferences at once and writes to disk later, so
            // isChecked already returns true inside onChecked and for subscribers to the event
            // below.
            editor.putBoolean(key, true);
            editor.apply();
        }
        helper.onChecked(activity, target);
        EventBus.getDefault().post(new PermissionCheckedEvent(code));
    }

    public final boolean isChecked(Context context) {
        String key = "permission_checked" + requestCode;
        SharedPreferences preferences = context.getSharedPreferences("permission_lib", 0);
        // Returns false for a flag never written.
        return preferences != null ? preferences.getBoolean(key, false) : false;
    }
}
