/*
 * Lists permission actions for a developer to trigger, then reports the outcome of the resulting
 * screens. Every row shares one click listener built with the activity, and each row is told apart
 * by an id from 105 to 112. Some rows only appear on newer releases. onActivityResult turns two
 * request codes into a toast of success or failure.
 */
package ora.lib.main.ui.activity.developer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.ironsource.tw_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

import app.interstitial.ClickDispatcher;
import permissionutil.ActivityLauncher;

import base.activity.BaseFinishActivity;

import app.util2.PathUtils;

import mvp.BaseView;

import listitem.ActionItem;
import listitem.DebugItem;

public class PermissionsDeveloperActivity extends BaseFinishActivity<BaseView> {
    public static final int defaultValue = 0;

    /**
     * One instance serves every row; the row id passed on click selects the action.
     */
    public final tw_2 itemClickListener = new tw_2(this, 28);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 trusts the returned result code, where -1 is RESULT_OK.
        if (requestCode == 101) {
            if (resultCode == -1) {
                Toast.makeText(this, "OK", 0).show();
            } else {
                Toast.makeText(this, "Failed", 0).show();
            }
        } else if (requestCode == 102) {
            // Request 102 ignores the result code and asks ActivityLauncher whether access is now
            // granted, so backing out of the settings screen still shows "Success" if access was
            // already on.
            String str = "Success";
            if (!ActivityLauncher.isAccessGranted(this)) {
                str = "Failed";
            }
            Toast.makeText(this, str, 0).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Permissions");
        configure.setBackClickListener(new ClickDispatcher(this, 7));
        configure.apply();
        ArrayList arrayList = new ArrayList();
        DebugItem drawOverlaysEnabled = new ActionItem(this, 105, "Floating Window");
        drawOverlaysEnabled.setThinkItemClickListener(itemClickListener);
        arrayList.add(drawOverlaysEnabled);

        DebugItem allUsageAccessItem = new ActionItem(this, 106, "All Usage Access");
        allUsageAccessItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(allUsageAccessItem);
        DebugItem actionItem2 = new ActionItem(this, 107, "Usage Access");
        actionItem2.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(actionItem2);
        DebugItem notificationAccessEnabled = new ActionItem(this, 108, "Notification Access");
        notificationAccessEnabled.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(notificationAccessEnabled);
        // On API 30 and up the list has seven rows, on API 31 and up eight, and below API 30 five.
        if (Build.VERSION.SDK_INT >= 30) {
            DebugItem actionItem4 = new ActionItem(this, 109, "Manage All Files Access");
            actionItem4.setThinkItemClickListener(this.itemClickListener);
            arrayList.add(actionItem4);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            DebugItem clearAppCacheItem = new ActionItem(this, 110, "Clear App Cache");
            clearAppCacheItem.setThinkItemClickListener(this.itemClickListener);
            arrayList.add(clearAppCacheItem);
        }
        DebugItem ignoreBatteryItem = new ActionItem(this, 111, "Ignore Battery Optimization");
        ignoreBatteryItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(ignoreBatteryItem);
        // Only on API 31 and up; lower releases never show this row.
        if (Build.VERSION.SDK_INT >= 31) {
            DebugItem actionItem7 = new ActionItem(this, 112, "Exact Alarm");
            actionItem7.setThinkItemClickListener(this.itemClickListener);
            arrayList.add(actionItem7);
        }
        ThinkList thinkList = (ThinkList) findViewById(R.id.tl_main);
        PathUtils.bindItems(arrayList, thinkList);
    }
}
